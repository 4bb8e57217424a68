/*
 * Runs a sermon note update through sermonRepository on Dispatchers.Default with loading shown,
 * and reports HTTP or I/O failures to the view model's channel as UpdateNoteError.
 */
package br.com.ixnorio.igreja.activities.conta.contausuario.notes

import br.com.ixnorio.igreja.utils.fetchMessage
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

suspend fun SermonNotesViewModel.updateSermonNote(sermonNote: SermonNote) {
    try {
        setLoading(true)

        withContext(Dispatchers.Default) {
            sermonRepository.updateSermonNote(sermonNote)
        }
    } catch (e: HttpException) {
        setLoading(false)
        // HTTP failures carry the message that fetchMessage pulls from the exception; I/O failures
        // below send null instead.
        channel.send(SermonNotesViewModel.SermonNotesActivityResponse.UpdateNoteError(e.fetchMessage()))
    } catch (e: IOException) {
        setLoading(false)
        channel.send(SermonNotesViewModel.SermonNotesActivityResponse.UpdateNoteError(null))
    } finally {
        // Clears loading on every exit, including success and exceptions other than the two caught
        // here.
        setLoading(false)
    }
}
