/*
 * Screen that loads the church's studies using the stored token and church id. A progress dialog
 * shows until the request answers. Then a vertical list is filled, and tapping a row opens the
 * detail screen with that study's id. The share button and the list are set up only inside the
 * answer callback, so neither works before loading ends.
 */
package br.com.ixnorio.igreja.activities.celula.estudo.lista_de_estudo

import android.app.ProgressDialog
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import br.com.ixnorio.igreja.R
import br.com.ixnorio.igreja.databinding.ActivityListaDeEstudosBinding
import br.com.ixnorio.igreja.utils.Prefs
import br.com.ixnorio.igreja.utils.ValidationUtil
import br.com.ixnorio.igreja.utils.initDarkToolbar

import org.jetbrains.anko.indeterminateProgressDialog
import org.jetbrains.anko.share
import org.jetbrains.anko.startActivity

import br.com.ixnorio.igreja.activities.celula.estudo.detalhe_estudo.DetalheEstudoActivity

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ListaDeEstudosActivity : AppCompatActivity() {

    val viewModel by lazy {
        ListaDeEstudosViewModel(application)
    }

    val binding: ActivityListaDeEstudosBinding by lazy {
        ActivityListaDeEstudosBinding.inflate(layoutInflater)
    }

    /**
     * Picks the share link's host suffix: "me" under homologation, otherwise "com".
     */
    val domain: String = if (ValidationUtil.isHomologation()) "me" else "com"

    val dialog: ProgressDialog by lazy {
        indeterminateProgressDialog(getString(R.string.oracao_carregando))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        initDarkToolbar(binding.toolbar, "Estudos")

        dialog.show()
        // The callback runs once per request. It gets null when the request fails, the status is
        // an error, or the body has no list.
        viewModel.pegaListaDeEstudo(Prefs.token, Prefs.idIgreja360) {
            dialog.dismiss()

            binding.icCompartilhar.setOnClickListener { share("https://portal.igreja-$domain.example/studies/") }

            binding.recyclerEstudos.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            // A failed request yields no list
            binding.recyclerEstudos.adapter = EstudoAdapter(this, it.orEmpty()) { id ->
                startActivity<DetalheEstudoActivity>("estudoId" to id)
            }
        }
    }
}
