/*
 * Room stores this sermon note in the sermon_note table, and the nested wrappers hold one note or
 * a list under a data field for Gson.
 */
package br.com.ixnorio.igreja.activities.conta.contausuario.notes

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Entity(tableName = "sermon_note")
data class SermonNote(
    var titulo: String = "",
    @SerializedName("texto")
    var texto: String = "",
    var dataUltimaAlteracao: String = "",
    var dataCadastro: String = "",
    var sincronizado: Boolean = true,
    var deletado: Boolean = false
) : Serializable
{
    // These are declared in the class body and are left out of equals, hashCode and copy; an id of
    // 0 lets Room generate the key on insert.
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
    var cultoAoVivoId: String = "-1"
    data class ResponseSermonNoteList(
        val data: List<SermonNote>
    )

    data class ResponseSermonNote(
        val data: SermonNote
    )

    enum class EstadoNota{
        CRIADA,
        EXISTENTE,
        DELETADA
    }
}
