/*
 * Passes the note straight to sermonRepository, with no loading flag or error handling.
 */
package br.com.ixnorio.igreja.activities.conta.contausuario.notes

suspend fun SermonNotesViewModel.insertSermonNoteFragment(sermonNote: SermonNote) {
    sermonRepository.insertSermonNoteFragment(sermonNote)
}
