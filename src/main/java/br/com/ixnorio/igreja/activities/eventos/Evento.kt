/*
 * A Room entity keyed by id, Serializable so screens can pass it whole as an intent extra.
 */
package br.com.ixnorio.igreja.activities.eventos

import androidx.room.Entity
import androidx.room.PrimaryKey
import br.com.ixnorio.igreja.api.response.Imagem
import java.io.Serializable

@Entity
data class Evento(
    @PrimaryKey val id: Int = 0,
    val nome: String? = null,
    val image: Imagem? = null
) : Serializable
