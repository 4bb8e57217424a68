/*
 * Updates a sermon note fragment by starting the repository call as an async job in the caller's
 * scope and awaiting it, with no loading state, and sends HTTP or I/O failures as UpdateNoteError.
 */
package br.com.ixnorio.igreja.activities.conta.contausuario.notes

import br.com.ixnorio.igreja.utils.fetchMessage
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import retrofit2.HttpException

suspend fun SermonNotesViewModel.updateSermonNoteFragment(scope: CoroutineScope, sermonNote: SermonNote) {
    try {
        awaitAll(scope.async {
            sermonRepository.updateSermonNoteFragment(sermonNote)
        })
    } catch (e: HttpException) {
        channel.send(SermonNotesViewModel.SermonNotesActivityResponse.UpdateNoteError(e.fetchMessage()))
    } catch (e: IOException) {
        // An I/O failure has no server message to show, so the error is sent with null.
        channel.send(SermonNotesViewModel.SermonNotesActivityResponse.UpdateNoteError(null))
    }
}
