/*
 * Keeps sermon notes in a local Room table and mirrors changes to a remote API, with each row's
 * sincronizado flag recording whether the server has accepted it. Writes try the server first and
 * fall back to saving the note locally as unsynced when the call throws, fails or returns no data.
 * The resource wrapper runs work on the IO dispatcher and turns exceptions into Resource.Error. A
 * sync first pushes unsynced rows, then downloads the server list, carries local fields onto it,
 * drops synced rows and inserts the downloaded notes.
 */
package br.com.ixnorio.igreja.activities.conta.contausuario.notes

import androidx.room.withTransaction
import br.com.ixnorio.igreja.api.API
import br.com.ixnorio.igreja.database.dao.SermonDao
import br.com.ixnorio.igreja.database.local.LocalDB
import br.com.ixnorio.igreja.utils.Prefs
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jetbrains.anko.AnkoLogger

class SermonNotesRepository @Inject constructor(private val apiService: API) : AnkoLogger {
    val sermonDao: SermonDao = LocalDB.igrejaDatabase.sermonDao()


    /**
     * Unwrapped DAO call that runs on the caller's dispatcher and lets exceptions propagate.
     */
    suspend fun getNotesWithCultId(id: String) = sermonDao.getNotesWithCult(id)

    suspend fun getNotesWithNoteCultId(id: String) = resource { getNotesWithCultId(id) }

    suspend fun insertSermonNotes(sermonNote: SermonNote) = resource { insertSermonNote(sermonNote) }

    suspend fun syncSermonNotes() = resource { getSermonNotes() }

    /**
     * Runs on IO, since Room refuses blocking queries on the main thread; a failure becomes Error.
     */
    private suspend fun <T> resource(work: suspend () -> T): Resource<T> = withContext(Dispatchers.IO) {
        try { Resource.Success(work()) } catch (ex: Exception) { Resource.Error<T>(ex.message) }
    }

    /**
     * On success the server's copy replaces the local note. The delete and insert share one
     * transaction, so the note is never missing or doubled.
     */
    suspend fun insertSermonNote(sermonNote: SermonNote) {
        try {
            val response = apiService.insertSermonNote(
                "Bearer " + Prefs.getToken(),
                Prefs.getIdIgreja360().toString(), mapOf("titulo" to sermonNote.titulo, "texto" to sermonNote.texto)
            )
            if(response != null && response.data != null){
                // These two fields are copied from the local note onto the server copy before it
                // is stored.
                response.data.cultoAoVivoId = sermonNote.cultoAoVivoId
                response.data.dataUltimaAlteracao = sermonNote.dataUltimaAlteracao
                LocalDB.igrejaDatabase.withTransaction {
                    sermonDao.delete(sermonNote)
                    sermonDao.insert(response.data)
                }

                return
            }
            // A null response or null data leaves the note stored locally as unsynced.
            LocalDB.igrejaDatabase.withTransaction {
                sermonDao.insert(sermonNote.apply { sincronizado = false })
            }
        }catch (ex:Exception){
            LocalDB.igrejaDatabase.withTransaction {
                sermonDao.insert(sermonNote.apply { sincronizado = false })
            }
        }
    }

    suspend fun updateSermonNote(sermonNote: SermonNote): Resource<Unit> = resource {
        // An empty dataCadastro marks a note that was never sent, so it goes through the insert
        // path instead.
        if (sermonNote.dataCadastro == ""){
            insertSermonNote(sermonNote)
            return@resource
        }
        try {
            val response = apiService.updateSermonNote(
                "Bearer " + Prefs.getToken(),
                sermonNote.id.toString(),
                mapOf("titulo" to sermonNote.titulo, "texto" to sermonNote.texto)
            )
            // An unsuccessful HTTP response keeps the note unsynced, so the next sync retries it.
            if (!response.isSuccessful) {
                LocalDB.igrejaDatabase.withTransaction {
                    sermonDao.update(sermonNote.apply { sincronizado = false })
                }
                return@resource
            }
            LocalDB.igrejaDatabase.withTransaction {
                sermonDao.update(sermonNote.apply { sincronizado = true })
            }
        } catch (ex: Exception) {
            LocalDB.igrejaDatabase.withTransaction {
                sermonDao.update(sermonNote.apply { sincronizado = false })
            }
        }
    }

    /**
     * The note is first saved as deleted and unsynced. If the API call throws, that marker stays
     * for sendUnsyncedNotes to retry. The row is removed only once the call returns without
     * throwing.
     */
    suspend fun deleteSermonNote(note:SermonNote) = withContext(Dispatchers.IO) {
        try {
            note.deletado = true
            note.sincronizado = false
            sermonDao.update(note)
            apiService.deleteSermonNote("Bearer " + Prefs.getToken(), note.id.toString())
            LocalDB.igrejaDatabase.withTransaction {
                sermonDao.delete(note)
            }
        }catch (ex:Exception){
            LocalDB.igrejaDatabase.withTransaction {
                note.deletado = true
                note.sincronizado = false
                sermonDao.update(note)
            }
        }

    }

    /**
     * Local changes are pushed before the list is fetched. A null list throws, so syncSermonNotes
     * reports Error.
     */
    suspend fun getSermonNotes() {
        sendUnsyncedNotes()
        val notes: SermonNote.ResponseSermonNoteList? = apiService.getSermonNotes(
            "Bearer " + Prefs.getToken(), Prefs.getIdIgreja360().toString()
        )
        if (notes == null || notes.data == null) throw Exception()
        // Matches by id. For example, a local note 7 with cultoAoVivoId "abc" gives the downloaded
        // note 7 that same value.
        sermonDao.getNotes().forEach {
            val note = notes.data.find { n -> n.id == it.id }
            if (note != null) {
                note.cultoAoVivoId = it.cultoAoVivoId
                note.dataUltimaAlteracao = it.dataUltimaAlteracao
            }
        }
        // Only synced rows are cleared before the server list is inserted, so unsynced local notes
        // survive.
        deleteSyncedNotes()
        populateDatabase(notes)
    }

    private suspend fun populateDatabase(responseList: SermonNote.ResponseSermonNoteList) {
        LocalDB.igrejaDatabase.withTransaction {
            sermonDao.insert(responseList.data)
        }
    }

    private suspend fun deleteSyncedNotes(){
        LocalDB.igrejaDatabase.withTransaction {
            val toDelete = sermonDao.getSyncedNotes()
            sermonDao.deleteSyncedNotes(toDelete)
        }
    }

    /**
     * Each pending note goes through the delete path if marked deleted, otherwise through the
     * update path.
     */
    private suspend fun sendUnsyncedNotes() {
        LocalDB.igrejaDatabase.withTransaction {
            sermonDao.getUnsyncedNotes().forEach {
                if (it.deletado) deleteSermonNote(it)
                else updateSermonNote(it)
            }
        }
    }

    /**
     * Saves the note locally as unsynced and leaves the upload to the next sync.
     */
    suspend fun insertSermonNoteFragment(sermonNote: SermonNote) {
        try {
            LocalDB.igrejaDatabase.withTransaction {
                sermonDao.insert(sermonNote.apply { sincronizado = false })
            }
        }catch (ex:Exception){
            LocalDB.igrejaDatabase.withTransaction {
                sermonDao.insert(sermonNote.apply { sincronizado = false })
            }
        }
    }

    /**
     * Like the insert above, this saves locally as unsynced without contacting the server.
     */
    suspend fun updateSermonNoteFragment(sermonNote: SermonNote) {
        try {
            LocalDB.igrejaDatabase.withTransaction {
                sermonDao.update(sermonNote.apply { sincronizado = false })
            }
        }catch (ex:Exception){
            LocalDB.igrejaDatabase.withTransaction {
                sermonDao.update(sermonNote.apply { sincronizado = false })
            }
        }
    }
}
