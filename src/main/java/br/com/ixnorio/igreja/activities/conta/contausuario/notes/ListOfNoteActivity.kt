/*
 * Shows the user's sermon notes in a list, ordered by most recent change, and opens the note
 * editor for a new or tapped note. On creation it asks the view model to sync notes, then observes
 * its notes and loading streams. Each note list switches between the list and an empty-state
 * message, and the loading flag shows or dismisses a blocking progress dialog. A new note can be
 * started only while a network connection is reported.
 */
package br.com.ixnorio.igreja.activities.conta.contausuario.notes

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import br.com.ixnorio.igreja.BaseActivity
import br.com.ixnorio.igreja.R
import br.com.ixnorio.igreja.databinding.ActivitySermonNotesBinding
import br.com.ixnorio.igreja.utils.getDate
import br.com.ixnorio.igreja.utils.initDarkToolbar
import br.com.ixnorio.igreja.utils.dialogs.InpeaceAlertDialog
import dagger.hilt.android.AndroidEntryPoint
import org.jetbrains.anko.indeterminateProgressDialog

@AndroidEntryPoint
class ListOfNoteActivity : BaseActivity(), NoteAdapter.SermonInterface {

    companion object {
        /**
         * Extra key under which a tapped note is handed to NoteActivity; a new note is started
         * without it.
         */
        val INTENT_KEY = "Extra"
    }

    /**
     * Progress dialog currently on screen, or null when none is shown.
     */
    private var dialog: AlertDialog? = null
    private lateinit var binding: ActivitySermonNotesBinding
    private val viewModel : SermonNotesViewModel by viewModels()
    private lateinit var adapter: NoteAdapter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySermonNotesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initDarkToolbar(binding.toolbar, getString(R.string.sermon_anotacao_toolbar))
        viewModel.syncSermonNotes()
        setObservers()
        setClickListeners()
        // The adapter is built after the observers are registered. LiveData delivers values only
        // once the activity is started, after onCreate returns, so the adapter exists by the first
        // list.
        setUpSermonRecyclerView()
    }

    private fun setClickListeners() {
        binding.btnNovaAnotacao.setOnClickListener {
            if (isConectado()) {
                startActivity(Intent(this, NoteActivity::class.java))
            } else {
                InpeaceAlertDialog(this).show("Verifique a conexão e tente novamente")
            }
        }
    }

    private fun isConectado(): Boolean {
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetworkInfo
        // A null network info counts as not connected.
        return activeNetwork?.isConnected == true
    }

    private fun setObservers() {
        viewModel.notesFlow.observe(this) { listaAnotacoes ->
            if (listaAnotacoes.isEmpty()) {
                binding.rvListaAnotacoes.visibility = View.INVISIBLE
                binding.ivNoteIcon.visibility = View.VISIBLE
                binding.tvListaVazia.visibility = View.VISIBLE
            } else {
                binding.ivNoteIcon.visibility = View.INVISIBLE
                binding.tvListaVazia.visibility = View.INVISIBLE
                binding.rvListaAnotacoes.visibility = View.VISIBLE

                // Most recently changed notes first; unparseable dates sort last
                val listaOrdenada = listaAnotacoes.sortedByDescending {
                    getDate(it.dataUltimaAlteracao, getString(R.string.date_parse_format))?.time
                }
                adapter.submitList(listaOrdenada)
            }
        }

        viewModel.loading.observe(this) {
            loadingDialogObserver(it)
        }
    }

    private fun loadingDialogObserver(loading: Boolean) {
        // A dialog is created only when loading is true and none exists; otherwise any shown
        // dialog is dismissed and the field is reset to null.
        dialog = if (loading && dialog == null) {
            indeterminateProgressDialog(R.string.aguarde) {
                setCancelable(false)
            }
        } else {
            dialog?.dismiss()
            null
        }
    }


    private fun setUpSermonRecyclerView() {
        binding.rvListaAnotacoes.layoutManager = LinearLayoutManager(this)
        adapter = NoteAdapter(this)
        binding.rvListaAnotacoes.adapter = adapter
    }

    override fun onSermonEscolhido(note: SermonNote) {
        val intent = Intent(this, NoteActivity::class.java)
        intent.putExtra(INTENT_KEY, note)
        startActivity(intent)
    }
}
