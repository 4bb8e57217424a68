/*
 * Shows a church's current or most recent live broadcast above a list of upcoming services, and
 * lets the user open or share the stream. onCreate sets the toolbar title and calls getAoVivo,
 * which shows a progress dialog while cultosViewModel loads the data and then fills the screen in
 * its callback. setLayoutAoVivo fills the header. separaCultosDiasSemana puts one-off services
 * first and then recurring ones ordered by days from today, using posicaoDoDiaSemana. A null
 * result closes the screen with an error toast.
 */
package br.com.ixnorio.igreja.activities.cultos

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import br.com.ixnorio.igreja.BaseActivity
import br.com.ixnorio.igreja.R
import br.com.ixnorio.igreja.utils.ValidationUtil
import br.com.ixnorio.igreja.utils.initDarkToolbar

import com.bumptech.glide.Glide

import java.util.Calendar

import org.jetbrains.anko.indeterminateProgressDialog
import org.jetbrains.anko.share

class AoVivoActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_ao_vivo)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)

        // The title falls back to an empty string when the intent has no "titulo" extra; the image
        // click in setLayoutAoVivo reads this title back from the toolbar.
        initDarkToolbar(
            toolbar,
            if (intent.hasExtra("titulo")) intent.getStringExtra("titulo") else "",
        )

        getAoVivo()
    }

    private fun getAoVivo() {
        val dialog = indeterminateProgressDialog(message = R.string.videos_carregando)

        cultosViewModel.getAoVivo { aoVivo ->
            if (isFinishing) {
                return@getAoVivo
            }

            dialog.dismiss()
            // A null result counts as a load failure; otherwise the main layout is shown and each
            // section hides itself or shows its empty message on its own.
            if (aoVivo != null) {
                findViewById<NestedScrollView>(R.id.mainLayout).visibility = View.VISIBLE
                if (aoVivo.cultoAoVivo != null) {
                    setLayoutAoVivo(aoVivo.cultoAoVivo)
                } else {
                    findViewById<ConstraintLayout>(R.id.layoutAoVivo).visibility = View.GONE
                }
                if (!aoVivo.cultos.isNullOrEmpty()) {
                    separaCultosDiasSemana(aoVivo.cultos)
                } else {
                    findViewById<TextView>(R.id.proximasEmpty).visibility = View.VISIBLE
                }
            } else {
                Toast.makeText(this, R.string.aovivo_erro, Toast.LENGTH_SHORT).show()
                finish()
            }
        }
    }

    private fun setLayoutAoVivo(aoVivo: InfoCultoAoVivo) {
        // One tag view serves both states: a live service gets the live colour and label, anything
        // else is labelled as the last broadcast. SRC_IN tints the background drawable while
        // keeping its shape.
        if (aoVivo.live) {
            findViewById<TextView>(R.id.tag).background.colorFilter = PorterDuffColorFilter(resources.getColor(R.color.colorTagAoVivo), PorterDuff.Mode.SRC_IN)
            findViewById<TextView>(R.id.tag).text = getString(R.string.aovivo_tag_aovivo)
        } else {
            findViewById<TextView>(R.id.tag).background.colorFilter = PorterDuffColorFilter(resources.getColor(R.color.colorTagAoVivoUltimo), PorterDuff.Mode.SRC_IN)
            findViewById<TextView>(R.id.tag).text = getString(R.string.aovivo_tag_ultima)
        }

        findViewById<TextView>(R.id.tituloAoVivo).text = aoVivo.titulo
        Glide.with(this).load(aoVivo.coverLink).into(findViewById<ImageView>(R.id.imagem))

        findViewById<ImageView>(R.id.imagem).setOnClickListener {
            abrirAoVivo(aoVivo, findViewById<Toolbar>(R.id.toolbar).title.toString())
        }

        findViewById<ImageView>(R.id.btnCompartilhar).setOnClickListener {
            compartilharVideo()
        }
    }

    private fun posicaoDoDiaSemana(diaSemana: Int): Int {
        // se é domingo, hoje é a posição 0
        // se é terça, hoje será a posição 2 e assim por diante
        var hoje = Calendar.getInstance()
        // Positions count days ahead of today, with diaSemana counted from 0 for Sunday to match
        // DAY_OF_WEEK minus 1. Example: on Tuesday DAY_OF_WEEK is 3, so diaSemana 2 gives 0, 5
        // gives 3, and 1 gives -1, which becomes 6.
        var index = diaSemana - (hoje.get(Calendar.DAY_OF_WEEK) - 1)

        // se o dia da recorrencia é menor ao dia atual, então o culto vai ser na proxima semana
        if (index < 0) {
            index += 7
        }
        return index
    }

    private fun separaCultosDiasSemana(cultos: MutableList<Culto>) {
        // criando estrutura padrão com listas vazias para cada dia da semana
        val cultosPorDia = listOf(
            mutableListOf<Culto>(),
            mutableListOf<Culto>(),
            mutableListOf<Culto>(),
            mutableListOf<Culto>(),
            mutableListOf<Culto>(),
            mutableListOf<Culto>(),
            mutableListOf<Culto>()
        )
        val cultosUnicos = mutableListOf<Culto>()

        // separando os cultos recorrentes dos unicos
        cultos.forEach { culto ->
            if (!culto.flagRecorrente || culto.recorrencias == null || culto.recorrencias.isEmpty()) {
                cultosUnicos.add(culto)
            } else {
                // percorrendo as recorrencias desse culto
                for (recorrencia in culto.recorrencias) {
                    // escolhe qual lista pertence este culto
                    cultosPorDia[posicaoDoDiaSemana(recorrencia.diaSemana)].add(culto.copy().apply {
                        recorrenciaShow = recorrencia
                    })
                }
            }
        }

        // colocando os cultos unicos no topo
        val cultosOrdenados = mutableListOf<Culto>()
        cultosOrdenados.addAll(cultosUnicos)

        // Lists are appended in position order, so today's services come first and later days
        // follow; within one day the input order is kept.
        cultosPorDia.forEach { cultosDoDia ->
            cultosOrdenados.addAll(cultosDoDia)
        }

        if (cultosOrdenados.isNotEmpty()) {
            findViewById<RecyclerView>(R.id.recyclerProximas).layoutManager = LinearLayoutManager(this)
            findViewById<RecyclerView>(R.id.recyclerProximas).adapter = ProximosAoVivoAdapter(this, cultosOrdenados)
        } else {
            findViewById<TextView>(R.id.proximasEmpty).visibility = View.VISIBLE
        }
    }

    private fun compartilharVideo() {
        // The shared link uses the homologation or production domain, with the church code as
        // subdomain.
        if (ValidationUtil.isHomologation()) {
            share("https://${infoIgreja?.codigo}.streamapp-hml.example/live")
        } else {
            share("https://${infoIgreja?.codigo}.streamapp.example/live")
        }
    }
}
