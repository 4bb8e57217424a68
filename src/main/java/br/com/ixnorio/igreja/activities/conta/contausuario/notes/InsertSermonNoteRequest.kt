/*
 * Hands a sermon note to the view model's repository for insertion.
 */
package br.com.ixnorio.igreja.activities.conta.contausuario.notes

suspend fun SermonNotesViewModel.insertSermonNoteRequest(sermonNote: SermonNote) {
    sermonRepository.insertSermonNote(sermonNote)
}
