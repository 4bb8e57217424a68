/*
 * Tests the study list and study detail screens with two seeded studies: one has HTML content and
 * two files, the other has neither. abrir builds whichever activity an intent names, so an intent
 * captured from one screen can be launched as the next. RecyclerView.item waits until a position
 * has a bound view before returning it.
 */
package br.com.ixnorio.igreja.activities.celula.estudo

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import br.com.ixnorio.igreja.R
import br.com.ixnorio.igreja.activities.celula.estudo.detalhe_estudo.DetalheEstudoActivity
import br.com.ixnorio.igreja.activities.celula.estudo.lista_de_estudo.ListaDeEstudosActivity
import br.com.ixnorio.igreja.aguardar
import br.com.ixnorio.igreja.iniciarServidor
import br.com.ixnorio.igreja.logar
import br.com.ixnorio.igreja.utils.PdfViewerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class EstudosTest {

    @Before
    fun setUp() {
        iniciarServidor()
        logar()
        StandInServer.put("igrejas/293/estudos", """{"estudos":[{"id":1,"descricao":"Fé"},{"id":2,"descricao":"Esperança"}]}""")
        StandInServer.put("igrejas/293/estudos/1", """{"estudo":{"descricao":"Fé","conteudo":"<p>Leia <b>Hebreus 11</b></p>",
            "arquivos":[{"originalName":"roteiro.pdf","url":"http://arquivos.example/roteiro.pdf"},{"originalName":"mapa.pdf","url":"http://arquivos.example/mapa.pdf"}]}}""")
        StandInServer.put("igrejas/293/estudos/2", """{"estudo":{"descricao":"Esperança","arquivos":[]}}""")
    }

    private fun <T : Activity> abrir(intent: Intent) =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()

    private fun RecyclerView.item(posicao: Int): View {
        aguardar { findViewHolderForAdapterPosition(posicao) != null }
        return findViewHolderForAdapterPosition(posicao)!!.itemView
    }

    @Test
    fun listaAbreODetalheComConteudoEArquivos() {
        val lista: ListaDeEstudosActivity = abrir(Intent(RuntimeEnvironment.getApplication(), ListaDeEstudosActivity::class.java))
        // The list loads asynchronously, so the click waits until both studies are in the adapter.
        aguardar { lista.binding.recyclerEstudos.adapter?.itemCount == 2 }
        lista.binding.recyclerEstudos.item(0).performClick()
        val detalhe: DetalheEstudoActivity = abrir(shadowOf(lista).nextStartedActivity)
        aguardar { detalhe.binding.textTitle.text == "Fé" }
        with(detalhe.binding) {
            // The HTML tags are rendered away and only the text remains; trim removes the trailing
            // line breaks the paragraph adds.
            assertEquals("Leia Hebreus 11", detalhesEstudo.text.toString().trim())
            assertEquals(listOf("roteiro.pdf", "mapa.pdf"), (0..1).map { recyclerArquivoEstudo.item(it).findViewById<TextView>(R.id.textArquivo).text.toString() })
            // Clicking the second file checks that each row opens its own URL rather than the
            // first one.
            recyclerArquivoEstudo.item(1).performClick()
            val pdf = shadowOf(detalhe).nextStartedActivity
            assertEquals(PdfViewerActivity::class.java.name, pdf.component!!.className)
            assertEquals("http://arquivos.example/mapa.pdf", pdf.getStringExtra("url"))
            icCompartilhar.performClick()
        }
        // Sharing starts a chooser, so the shared text sits in the intent wrapped under
        // EXTRA_INTENT.
        val texto = shadowOf(detalhe).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)
        assertEquals("https://estudos.igreja-com.example/studies/1", texto)
    }

    @Test
    fun semConteudoEscondeOCartaoEFalhaDeixaAListaVazia() {
        val detalhe: DetalheEstudoActivity = abrir(Intent(RuntimeEnvironment.getApplication(), DetalheEstudoActivity::class.java).putExtra("estudoId", 2))
        aguardar { detalhe.binding.textTitle.text == "Esperança" }
        // A study without content hides the whole content card.
        assertEquals(View.GONE, detalhe.binding.detalhesCard.visibility)

        StandInServer.fail("igrejas/293/estudos", 500, "erro")
        val lista: ListaDeEstudosActivity = abrir(Intent(RuntimeEnvironment.getApplication(), ListaDeEstudosActivity::class.java))
        aguardar { lista.binding.recyclerEstudos.adapter != null }
        // On failure the loading dialog is closed and the adapter is still set, just empty.
        assertFalse(lista.dialog.isShowing)
        assertEquals(0, lista.binding.recyclerEstudos.adapter!!.itemCount)
    }
}
