/*
 * Keeps the UI state for a screen that lists, adds, edits, deletes and syncs sermon notes,
 * delegating all data work to SermonNotesRepository. Each public action launches a coroutine in
 * viewModelScope, turns the loading flag on through setLoading, awaits a Resource or exception
 * from the repository, then clears the flag. Failures and fetched lists are pushed as
 * SermonNotesActivityResponse events through channel, which the screen collects as triggers. Note
 * lists reach the screen either from the DAO flow in notesFlow or from the in-memory list behind
 * notesValue, which the fragment insert and update paths refill after a successful write.
 */
package br.com.ixnorio.igreja.activities.conta.contausuario.notes

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import br.com.ixnorio.igreja.utils.fetchMessage
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class SermonNotesViewModel @Inject constructor(
    val sermonRepository: SermonNotesRepository,
) : ViewModel()
{
    /**
     * Events for the screen; every Error variant's message may be null, and GetCultNotes carries
     * null when the fetch failed.
     */
    sealed class SermonNotesActivityResponse {
        data class DeleteNoteError(val msg: String?) : SermonNotesActivityResponse()
        data class InsertNoteError(val msg: String?) : SermonNotesActivityResponse()
        data class UpdateNoteError(val msg: String?) : SermonNotesActivityResponse()
        data class SyncNotesError(val msg: String?) : SermonNotesActivityResponse()
        data class GetCultNotes(val noteList: List<SermonNote>?) : SermonNotesActivityResponse()
    }

    /**
     * A default Channel() has no buffer, so each send suspends until a collector of triggers takes
     * the event, and receiveAsFlow hands each event to only one collector.
     */
    val channel = Channel<SermonNotesActivityResponse>()
    val triggers = channel.receiveAsFlow()
    
    val loading = MutableLiveData(false)
    
    /**
     * asLiveData collects the DAO flow only while this LiveData has active observers.
     */
    val notesFlow = sermonRepository.sermonDao.getNotesAsFlow().asLiveData()
    
    private val _notesList = MutableLiveData<List<SermonNote>>(emptyList())
    /**
     * Returns the same object as _notesList, so observers see the writes made by getNoteWithCultID
     * and getSingleSermonNote.
     */
    val notesValue: MutableLiveData<List<SermonNote>>
        get() = _notesList
    
    /**
     * Switches to Main because LiveData.value must be set on the main thread, and writes only when
     * the state actually changes, so repeated calls emit nothing new.
     */
    suspend fun setLoading(isVisible: Boolean) {
        withContext(Dispatchers.Main) {
            if (isVisible && loading.value == false) loading.value = true
            else if (!isVisible && loading.value == true) loading.value = false
        }
    }

    /**
     * Only HttpException and IOException become DeleteNoteError events, carrying the server
     * message or null; any other exception propagates to the scope, and finally clears loading on
     * every path.
     */
    fun deleteSermonNote(sermonNote: SermonNote) = viewModelScope.launch {
        try {
            setLoading(true)
            sermonRepository.deleteSermonNote(sermonNote)
        } catch (e: HttpException) {
            setLoading(false)
            channel.send(SermonNotesActivityResponse.DeleteNoteError((e.fetchMessage())))
        } catch (e: IOException) {
            setLoading(false)
            channel.send(SermonNotesActivityResponse.DeleteNoteError(null))
        } finally {
            setLoading(false)
        }
    }

    /**
     * A success sends nothing; on error, loading stays true until the InsertNoteError event is
     * collected, because send suspends before setLoading(false) runs.
     */
    fun insertSermonNote(sermonNote: SermonNote) = viewModelScope.launch(Dispatchers.Main) {
            setLoading(true)
            val saveStatus = sermonRepository.insertSermonNotes(sermonNote)
            when (saveStatus) {
                is Resource.Error -> channel.send(SermonNotesActivityResponse.InsertNoteError(saveStatus.message))
                is Resource.Success -> {}
            }
            setLoading(false)

    }

    /**
     * Unlike insertSermonNote, a failure reports a null message, and a success reloads notesValue
     * for the note's cultoAoVivoId before loading is cleared.
     */
    fun insertSermonNoteFragment(sermonNote: SermonNote) =
        viewModelScope.launch(Dispatchers.Main) {
            setLoading(true)
            val saveStatus = sermonRepository.insertSermonNotes(sermonNote)
            when (saveStatus) {
                is Resource.Error -> {
                    setLoading(false)
                    channel.send(SermonNotesActivityResponse.InsertNoteError(null))
                    setLoading(false)
                }
                is Resource.Success -> {
                    getSingleSermonNote(sermonNote.cultoAoVivoId)
                    setLoading(false)
                }
            }
        }

    /**
     * Loading is cleared before the error is sent, so the spinner does not wait on the collector;
     * on success the list is refreshed by cultoAoVivoId first.
     */
    fun updateSermonNoteFragment(sermonNote: SermonNote) =
        viewModelScope.launch(Dispatchers.Main) {
            setLoading(true)
            val resource = sermonRepository.updateSermonNote(sermonNote)
            when (resource) {
                is Resource.Error -> {
                    setLoading(false)
                    channel.send(SermonNotesActivityResponse.UpdateNoteError(resource.message))
                }
                is Resource.Success -> {
                    getSingleSermonNote(sermonNote.cultoAoVivoId)
                    setLoading(false)
                }
            }
        }


    /**
     * Returns Unit rather than the Job, so callers cannot join or cancel it; the result surfaces
     * only through loading and, on error, an UpdateNoteError event.
     */
    fun updateSermonNote(sermonNote: SermonNote) {
        viewModelScope.launch {
            setLoading(true)
            val resource = sermonRepository.updateSermonNote(sermonNote)
            when (resource) {
                is Resource.Error -> {
                    setLoading(false)
                    channel.send(SermonNotesActivityResponse.UpdateNoteError(resource.message))
                    setLoading(false)
                }
                is Resource.Success -> {
                    setLoading(false)
                }
            }
        }
    }

    fun syncSermonNotes() = viewModelScope.launch {
        setLoading(true)
        val response = sermonRepository.syncSermonNotes()
        // Cleared before send, since send suspends until the error is collected.
        setLoading(false)
        when (response) {
            is Resource.Error -> channel.send(SermonNotesActivityResponse.SyncNotesError(response.message))
            is Resource.Success -> {}
        }
    }

    /**
     * A null id is queried as "-1". On error GetCultNotes(null) is sent, which lets the screen
     * tell a failed fetch from an empty list.
     */
    fun getNoteWithCultID(id: String?) {
        viewModelScope.launch(Dispatchers.Main) {
            setLoading(true)
            val result = sermonRepository.getNotesWithNoteCultId(id ?: "-1")
            when (result) {
                is Resource.Error -> {
                    setLoading(false)
                    channel.send(SermonNotesActivityResponse.GetCultNotes(null))
                    setLoading(false)
                }
                is Resource.Success -> {
                    setLoading(false)
                    // The list is stored before the event is sent, so a collector reading
                    // notesValue on GetCultNotes already sees it; !! throws if a Success has null
                    // data.
                    _notesList.value = result.data!!
                    channel.send(SermonNotesActivityResponse.GetCultNotes(result.data))
                }
            }
        }
    }
   
    
    /**
     * Runs the repository lookup inside the Main context and replaces notesValue with its result
     * once it returns.
     */
    suspend fun getSingleSermonNote(id: String) {
        withContext(Dispatchers.Main) {
            _notesList.value = sermonRepository.getNotesWithCultId(id)
        }
    }
   
}
