package br.com.ixnorio.igreja.activities.conta.contausuario.notes

import br.com.ixnorio.igreja.activities.conta.contausuario.notes.SermonNotesViewModel.SermonNotesActivityResponse.GetCultNotes

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

suspend fun SermonNotesViewModel.getNoteWithCultID(id: String){
    setLoading(true)
    coroutineScope {
        awaitAll(async { getSingleSermonNote(id)})
    }
    // coroutineScope returns only after getSingleSermonNote finishes, so notesValue is read and
    // sent after that request completes.
    channel.send(GetCultNotes(notesValue.value))
    setLoading(false)
}
