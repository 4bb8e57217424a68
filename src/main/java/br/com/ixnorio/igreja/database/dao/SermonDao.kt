/*
 * Room queries for sermon notes, split by sync flag and by the sign of the id, with a Flow that
 * emits again whenever the table changes.
 */
package br.com.ixnorio.igreja.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import br.com.ixnorio.igreja.activities.conta.contausuario.notes.SermonNote
import kotlinx.coroutines.flow.Flow

@Dao
interface SermonDao {
    /**
     * A note whose key conflicts with a stored row replaces that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(sermonNote: SermonNote)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(sermonNote: List<SermonNote>)

    @Update
    suspend fun update(sermonNotes: SermonNote)

    @Delete
    suspend fun delete(sermonNotes: SermonNote)

    @Query("SELECT * FROM SermonNote WHERE idExternal =:id")
    suspend fun getNotesWithCult(id: String): List<SermonNote>

    /**
     * Unlike getNotes, the synced and unsynced queries also return a note whose id is 0.
     */
    @Query("SELECT * FROM sermonnote WHERE id >= 0 AND isSync = 1 ")
    fun getSyncedNotes(): List<SermonNote>

    /**
     * This is not suspend, so under Room's default main-thread check it must be called off the
     * main thread.
     */
    @Query("SELECT * FROM sermonnote WHERE id >= 0 AND isSync = 0")
    fun getUnsyncedNotes(): List<SermonNote>

    @Query("SELECT * FROM sermonnote WHERE id > 0")
    fun getNotes(): List<SermonNote>

    @Query("SELECT * FROM sermonnote WHERE id > 0")
    fun getNotesAsFlow(): Flow<List<SermonNote>>

    /**
     * Removes only rows with a zero or negative id, so notes with positive ids stay.
     */
    @Query("DELETE from sermonnote WHERE id <=0")
    suspend fun deleteAllSermons()

    @Delete
    suspend fun deleteSyncedNotes(sermonNote: List<SermonNote>)
}
