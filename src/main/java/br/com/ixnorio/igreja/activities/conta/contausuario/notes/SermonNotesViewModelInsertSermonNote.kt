/*
 * Inserts a sermon note through sermonRepository with the loading flag set. On an HTTP or I/O
 * failure it sends InsertNoteError on the channel.
 */
package br.com.ixnorio.igreja.activities.conta.contausuario.notes

import br.com.ixnorio.igreja.activities.conta.contausuario.notes.SermonNotesViewModel.SermonNotesActivityResponse.InsertNoteError
import br.com.ixnorio.igreja.utils.fetchMessage

import java.io.IOException

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

import retrofit2.HttpException

suspend fun SermonNotesViewModel.insertSermonNote(sermonNote: SermonNote) {
    try {
        setLoading(true)
        coroutineScope {
            awaitAll(async { sermonRepository.insertSermonNote(sermonNote) })
        }
    }catch (e: HttpException){
        setLoading(false)
        channel.send(InsertNoteError(fetchMessage(e)))
    }catch (e: IOException){
        setLoading(false)
        // I/O failures carry a null message, unlike the HTTP case, which passes fetchMessage(e).
        channel.send(InsertNoteError(null))
    }finally {
        // Clears loading after success too, and runs again after either catch.
        setLoading(false)
    }

}
