/*
 * Shows the cells in a RecyclerView, fetching the first page behind a progress dialog when created
 * and attaching a scroll listener for later pages. setInfoCelulas builds the first list: an
 * optional study row, then either placeholder rows plus every cell when the user's list is empty,
 * or a heading plus only the user's cells, which also sets participa. atualizaInfoCelulas appends
 * later pages and reads participa to choose which list to append, so it relies on setInfoCelulas
 * having run first. page and limit drive the paged request, and Prefs.celulas collects the loaded
 * cells.
 */
package br.com.ixnorio.igreja.activities.celula

import android.app.ProgressDialog
import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import br.com.ixnorio.igreja.BaseActivity
import br.com.ixnorio.igreja.R
import br.com.ixnorio.igreja.activities.celula.estudo.lista_de_estudo.ListaDeEstudosActivity
import br.com.ixnorio.igreja.celula.CelulasAdapter
import br.com.ixnorio.igreja.utils.Prefs
import br.com.ixnorio.igreja.utils.initDarkToolbar

import org.jetbrains.anko.find
import org.jetbrains.anko.indeterminateProgressDialog
import org.jetbrains.anko.startActivity

class CelulasActivity : BaseActivity() {

    /**
     * Created on first use in buscarCelulas; the load callback dismisses this same instance.
     */
    val dialog: ProgressDialog by lazy {
        indeterminateProgressDialog(getString(R.string.celula_loading, termoCelulas))
    }

    /**
     * Set to true only in setInfoCelulas when the user's list is non-empty; later pages and the
     * detail screen read it.
     */
    var participa = false
    internal val adapterCelula: CelulasAdapter by lazy { CelulasAdapter() }
    /**
     * Starts at 1 and is incremented after each successful load, so the next request asks for page
     * 2.
     */
    var page = 1
    val limit = 10

    var isLastPage: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_celulas)
        val toolbar = this.find<Toolbar>(R.id.toolbar)
        initDarkToolbar(toolbar, termoCelulas.toUpperCase())
        // Runs before the recycler is configured; the adapter is only attached in setInfoCelulas
        // once the data has arrived.
        buscarCelulas()
        this.find<TextView>(R.id.search).text = getString(R.string.celula_busca_hint, termoCelula.toUpperCase())
        configuraRecyclerScrollInfinito()
    }

    private fun configuraRecyclerScrollInfinito() {
        val recycler = this.find<RecyclerView>(R.id.recyclerCelulas)
        recycler.addOnScrollListener(InfiniteScrollListener(this))
    }

    /**
     * Adiciona Novas Celulas em lote
     */
    fun salvarCelulas(celulas: List<Celula>) {
        Prefs.celulas.addAll(celulas)
    }

    /**
     * Remove Todas as Celulas
     */
    fun removeCelulas() {
        Prefs.celulas.removeAll(Prefs.celulas)
    }

    /**
     * Função para buscar inicialmente das Celulas.
     */
    private fun buscarCelulas() {
        dialog.show()
        // Sends the church id, token, page and limit; the result is handed to
        // BuscarCelulasCallback.
        celulasViewModel.getCelulas(Prefs.idIgreja360, Prefs.token, page, limit) {
            BuscarCelulasCallback(this).invoke(it)
        }
    }

    /**
     * Atualiza Celulas
     */
    internal fun atualizaInfoCelulas(celulasTodas: List<Celula>, celulasUsuario: List<Celula>) {
        // With participa true, only the user's cells are appended, which matches the heading that
        // setInfoCelulas chose.
        if (participa) {
            for (c in celulasUsuario) {
                adapterCelula.add(CelulasItemRecycler.CelulaRecycler(c))
            }
        } else {
            for (c in celulasTodas) {
                adapterCelula.add(CelulasItemRecycler.CelulaRecycler(c))
            }
        }
    }

    /**
     * Atualiza o recyclerView de forma inicial para a construção incial do recycler de Celulas.
     */
    internal fun setInfoCelulas(
            celulasTodas: List<Celula>,
            celulasUsuario: List<Celula>, temEstudo: Boolean) {

        // A cell click opens the detail screen with the cell id and the current participa; a study
        // click opens the study list.
        val listener: (CelulasAdapter.ClickListenerHandler) -> Unit = {
            clickType: CelulasAdapter.ClickListenerHandler ->
            when (clickType) {
                is CelulasAdapter.ClickListenerHandler.ClickCelula -> startActivity<DetalheCelulaActivity>(
                        "idCelula" to clickType.celula.id,
                        "participante" to participa)
                is CelulasAdapter.ClickListenerHandler.ClickEstudo -> startActivity<ListaDeEstudosActivity>()
            }
        }

        //Configura OS valores do RecyclerView
        with(this.find<RecyclerView>(R.id.recyclerCelulas)) {
            layoutManager = LinearLayoutManager(this@CelulasActivity)
            adapterCelula.clickListener = listener
            adapterCelula.context = this@CelulasActivity
        }

        // Added straight to the backing list before any other row, so the study row comes first.
        if (temEstudo){
            adapterCelula.celulas.add(CelulasItemRecycler.Estudos)
        }
        // Constroi o recycler com as informações disponíveis
        //Se não participa de nenhuma célula exibe todas as células abertas
        //Se participa de alguma exibe apenas as inscritas
        when {
            // With no user cells and 5 total cells, this adds 3 header rows plus 5 cell rows,
            // giving 8 (9 with the study row).
            celulasUsuario.isEmpty() -> {
                adapterCelula.add(CelulasItemRecycler.ImagemPlaceHolder)
                adapterCelula.add(CelulasItemRecycler.TituloPlaceHolder(getString(R.string.celula_placeholder, termoCelulas)))
                adapterCelula.add(CelulasItemRecycler.Titulo(getString(R.string.celula_label_disponiveis, termoCelulas).capitalize()))
                for (c in celulasTodas) {
                    adapterCelula.add(CelulasItemRecycler.CelulaRecycler(c))
                }
            }
            else -> {
                // Later pages and the detail screen depend on this flag.
                participa = true
                adapterCelula.celulas.add(CelulasItemRecycler.Titulo(getString(R.string.celula_label_participo, termoCelulas)))
                for (c in celulasUsuario) {
                    adapterCelula.add(CelulasItemRecycler.CelulaRecycler(c))
                }
            }
        }

        // Attached only after the rows are filled, so the first layout already shows them.
        this.find<RecyclerView>(R.id.recyclerCelulas).adapter = adapterCelula
        this.find<CardView>(R.id.cardBusca).setOnClickListener {
            startActivity<BuscaCelulasActivity>()
        }
    }
}
