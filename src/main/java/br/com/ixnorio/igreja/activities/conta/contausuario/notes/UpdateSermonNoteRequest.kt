/*
 * Passes a sermon note update straight to the repository, leaving any exceptions to the caller.
 */
package br.com.ixnorio.igreja.activities.conta.contausuario.notes

suspend fun SermonNotesViewModel.updateSermonNoteRequest(sermonNote: SermonNote) {
    sermonRepository.updateSermonNote(sermonNote)
}
