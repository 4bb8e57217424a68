/*
 * Inserts a sermon note in a coroutine started in the given scope. HTTP or I/O failures become an
 * InsertNoteError sent on the view model's channel.
 */
package br.com.ixnorio.igreja.activities.conta.contausuario.notes

import br.com.ixnorio.igreja.utils.fetchMessage
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import retrofit2.HttpException

suspend fun SermonNotesViewModel.insertSermonNoteFragment(scope: CoroutineScope, sermonNote: SermonNote) {
    try {
        // awaitAll rethrows the failure of the single Deferred here, so the catches below receive
        // errors thrown by insertSermonNoteRequest.
        awaitAll(scope.async {
            insertSermonNoteRequest(sermonNote)
        })
    } catch (e: HttpException) {
        channel.send(SermonNotesViewModel.SermonNotesActivityResponse.InsertNoteError(e.fetchMessage()))
    } catch (e: IOException) {
        // I/O failures carry no server message, so the error is sent with null.
        channel.send(SermonNotesViewModel.SermonNotesActivityResponse.InsertNoteError(null))
    }
}
