/*
 * Runs a repository fetch of sermon notes off the calling thread while the loading flag is set.
 * HTTP or I/O failures are reported as SyncNotesError on the channel.
 */
package br.com.ixnorio.igreja.activities.conta.contausuario.notes

import br.com.ixnorio.igreja.utils.fetchMessage
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

suspend fun SermonNotesViewModel.syncSermonNotes() {
    try {
        setLoading(true)
        // Dispatchers.Default runs the repository call on a background pool, and its result is not
        // used here.
        withContext(Dispatchers.Default) {
            sermonRepository.getSermonNotes()
        }
    } catch (e: HttpException) {
        // Loading is cleared before the error is sent, and the finally block clears it again
        // whether the call succeeds or fails.
        setLoading(false)
        channel.send(SermonNotesViewModel.SermonNotesActivityResponse.SyncNotesError(e.fetchMessage()))
    } catch (e: IOException) {
        setLoading(false)
        channel.send(SermonNotesViewModel.SermonNotesActivityResponse.SyncNotesError(null))
    } finally {
        setLoading(false)
    }
}
