/*
 * Edits one sermon note. getNoteExtra fills the title and body fields from a note passed in the
 * intent, or starts a blank note, and sets the state to EXISTENTE or CRIADA. Back presses and the
 * delete icon can switch the state to DELETADA or hold the exit with a dialog. onPause copies the
 * fields into the note, and onDestroy passes it to the view model to insert, update or delete,
 * depending on the final state.
 */
package br.com.ixnorio.igreja.activities.conta.contausuario.notes

import android.os.Bundle
import android.view.ViewGroup
import android.widget.Button
import androidx.activity.viewModels
import br.com.ixnorio.igreja.R
import br.com.ixnorio.igreja.activities.conta.contausuario.notes.SermonNote.EstadoNota
import br.com.ixnorio.igreja.databinding.ActivityNoteBinding
import br.com.ixnorio.igreja.utils.dialogs.InpeaceAlertDialog
import br.com.ixnorio.igreja.utils.dialogs.InpeaceYesNoDialog
import br.com.ixnorio.igreja.utils.getDataAtual
import br.com.ixnorio.igreja.utils.initDarkToolbar
import dagger.hilt.android.AndroidEntryPoint
import org.jetbrains.anko.alert

@AndroidEntryPoint
class NoteActivity : BaseActivityHiltOption() {
    private lateinit var binding: ActivityNoteBinding
    private lateinit var note: SermonNote
    /**
     * Decides which view model call updateNoteStatus makes. It is lateinit, so getNoteExtra must
     * set it before onDestroy reads it.
     */
    private lateinit var estadoNota: EstadoNota
    private val viewModel: SermonNotesViewModel by viewModels()

    var estaConfirmado: Boolean = false

    /**
     * Field values as loaded, kept to detect edits. They stay empty for a new note, which is
     * inserted whether or not it was edited.
     */
    var tituloInicial: String = ""
    var corpoInicial: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNoteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initDarkToolbar(
            binding.toolbar,
            getString(R.string.sermon_anotacao_toolbar)
        )
        getNoteExtra()
        setClickListener()
    }

    private fun setClickListener() {
        binding.ivDeleteIcon.setOnClickListener {
            showDialogDeletion()
        }
    }

    private fun showDialogDeletion() {
        val dialogView = layoutInflater.inflate(R.layout.dialog_delete_sermon, null)
        val dialog = alert {
            customView = dialogView
        }.show()
        // Confirming only marks the state and finishes; the delete call itself runs later from
        // onDestroy.
        dialogView.findViewById<Button>(R.id.btnExcluir).setOnClickListener {
            estadoNota = EstadoNota.DELETADA
            dialog.dismiss()
            finish()
        }
        dialogView.findViewById<Button>(R.id.btnCancelarDeleteDialog).setOnClickListener {
            dialog.dismiss()
        }
    }

    private fun showDialogEmptyTitle() {
        val dialog = InpeaceAlertDialog(this)
        val title = getString(R.string.warning_title_return_note_list)
        val message = getString(R.string.warning_details_return_note_list)
        dialog.show(title, message, "OK")
    }

    /**
     * Shown for an existing note whose text was all cleared; the callback marks the note DELETADA
     * and closes the screen.
     */
    private fun showDialogEmptyNote() {
        val viewGroup = window.decorView as ViewGroup
        val dialog = InpeaceYesNoDialog(this, viewGroup)
        val title = getString(R.string.warning_sair_anotacao)
        val message = getString(R.string.warning_anotacao_vazia)
        val positiveButtonText = getString(R.string.nao)
        val negativeButtonText = getString(R.string.sim)
        dialog.showHorizonal(title, message, positiveButtonText, negativeButtonText) {
            estadoNota = EstadoNota.DELETADA
            finish()
        }
    }

    /**
     * A missing extra means a new note. A present one fills both the fields and the initial values
     * used to detect changes.
     */
    private fun getNoteExtra() {
        val extra: SermonNote? =
            intent.getSerializableExtra(ListOfNoteActivity.INTENT_KEY) as SermonNote?

        if (extra != null) {
            note = extra
            binding.etTitulo.setText(note.titulo)
            binding.etCorpo.setText(note.texto)
            tituloInicial = note.titulo
            corpoInicial = note.texto
            estadoNota = EstadoNota.EXISTENTE
        } else {
            note = SermonNote()
            estadoNota = EstadoNota.CRIADA
        }
    }

    /**
     * Any other state falls to else and saves nothing.
     */
    private fun updateNoteStatus() {
        when (estadoNota) {
            EstadoNota.CRIADA -> {
                viewModel.insertSermonNote(note)
            }
            EstadoNota.EXISTENTE -> {
                // An existing note is only saved when its title or body changed
                val fezAlteracao = (tituloInicial != binding.etTitulo.text.toString()
                        || (corpoInicial != binding.etCorpo.text.toString()))
                if (fezAlteracao) viewModel.updateSermonNote(note)
            }
            EstadoNota.DELETADA -> {
                viewModel.deleteSermonNote(note)
            }
            else -> return
        }
    }

    /**
     * Checks run in order: empty existing note, empty new note, then blank title. For example, an
     * existing note with title "" and body "abc" passes the first two checks, reaches the third
     * and shows the title warning, so the screen stays open.
     */
    override fun onBackPressed() {
        if (estaVazia() && EstadoNota.EXISTENTE == estadoNota) {
            if (estaConfirmado) {
                estadoNota = EstadoNota.DELETADA
                finish()
                return
            } else {
                showDialogEmptyNote()
                return
            }
        }
        // A new note left fully empty is marked DELETADA, so onDestroy does not insert it.
        if (estaVazia() && EstadoNota.CRIADA == estadoNota) {
            estadoNota =
                EstadoNota.DELETADA
            super.onBackPressed()
            return
        }

        if (tituloVazio() && (EstadoNota.CRIADA == estadoNota || EstadoNota.EXISTENTE == estadoNota)) {
            if (estaConfirmado) {
                estadoNota = EstadoNota.DELETADA
                finish()
                return
            } else {
                showDialogEmptyTitle()
                return
            }
        }

        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        getNoteFields()
    }

    override fun onDestroy() {
        // Saving happens here, after onPause has copied the edited fields into note, so the view
        // model gets the final title and body for whichever state the screen ended in. A rotation
        // destroys the screen too; the recreated one saves it when it is left.
        if (!isChangingConfigurations) updateNoteStatus()
        super.onDestroy()
    }

    /**
     * Stamps the current date on every pause, even with no edits; only the state decides whether
     * the note is saved.
     */
    private fun getNoteFields() {
        note.titulo = binding.etTitulo.text.toString()
        note.texto = binding.etCorpo.text.toString()
        note.dataUltimaAlteracao = getDataAtual(this)
    }

    private fun estaVazia(): Boolean {
        return tituloVazio() && textoVazio()
    }

    private fun textoVazio(): Boolean {
        return (binding.etCorpo.text.toString().isEmpty() || binding.etCorpo.text.toString()
            .isBlank())
    }

    /**
     * Whitespace-only text counts as empty, so a title of three spaces gets the same warnings as
     * no title at all.
     */
    private fun tituloVazio(): Boolean {
        return (binding.etTitulo.text.toString().isEmpty() || binding.etTitulo.text.toString()
            .isBlank())
    }
}
