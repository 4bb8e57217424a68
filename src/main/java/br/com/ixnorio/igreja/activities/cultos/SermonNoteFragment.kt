package br.com.ixnorio.igreja.activities.cultos

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import br.com.ixnorio.igreja.activities.conta.contausuario.notes.SermonNote
import br.com.ixnorio.igreja.activities.conta.contausuario.notes.SermonNotesViewModel
import br.com.ixnorio.igreja.utils.getDataAtual

/**
 * The notes tab: its title and body fields edit the shared sermonNoteObject (and date its change),
 * which CultoAoVivoActivity compares with tituloInicial and corpoInicial when it pauses.
 */
class SermonNoteFragment : Fragment() {

    companion object {
        var sermonNoteObject = SermonNote()
        var tituloInicial = ""
        var corpoInicial = ""

        fun getInstance(note: SermonNote, viewModel: SermonNotesViewModel): SermonNoteFragment {
            sermonNoteObject = note
            tituloInicial = note.titulo
            corpoInicial = note.texto
            return SermonNoteFragment().also { fragment ->
                // After each save the view model holds the stored notes: the one with this change's
                // date gives its server id and dataCadastro, and its text is the new starting point.
                viewModel.notesValue.observe(fragment) { notas ->
                    notas.firstOrNull { it.dataUltimaAlteracao == sermonNoteObject.dataUltimaAlteracao }?.let {
                        sermonNoteObject.id = it.id
                        sermonNoteObject.dataCadastro = it.dataCadastro
                        tituloInicial = it.titulo
                        corpoInicial = it.texto
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(EditText(context).apply {
                setText(sermonNoteObject.titulo)
                doAfterTextChanged { sermonNoteObject.titulo = it.toString(); alterada() }
            })
            addView(EditText(context).apply {
                setText(sermonNoteObject.texto)
                doAfterTextChanged { sermonNoteObject.texto = it.toString(); alterada() }
            })
        }

    private fun alterada() {
        sermonNoteObject.dataUltimaAlteracao = getDataAtual(requireContext())
    }
}
