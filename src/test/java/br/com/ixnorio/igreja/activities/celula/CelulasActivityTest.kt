/*
 * Tests the cells screen against StandInServer, with twelve church cells seeded in setUp. An empty
 * user list shows placeholders and then every cell page by page, a user with cells and studies
 * sees studies first and only their own cells, and a failing user call shows the error text. abrir
 * launches the screen and waits for either items or the failure message; clica scrolls a row into
 * view, clicks it and returns the intent it started.
 */
package br.com.ixnorio.igreja.activities.celula

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import br.com.ixnorio.igreja.R
import br.com.ixnorio.igreja.activities.celula.CelulasItemRecycler.*
import br.com.ixnorio.igreja.activities.celula.estudo.lista_de_estudo.ListaDeEstudosActivity
import br.com.ixnorio.igreja.aguardar
import br.com.ixnorio.igreja.iniciarServidor
import br.com.ixnorio.igreja.logar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class CelulasActivityTest {

    @Before
    fun setUp() {
        iniciarServidor()
        logar()
        repeat(12) { StandInServer.add("igrejas/293/celulas", """{"nome":"Célula ${it + 1}"}""") }
    }

    private fun abrir(): CelulasActivity {
        val activity = Robolectric.buildActivity(CelulasActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), CelulasActivity::class.java)).setup().get()
        // Waiting on either outcome lets one helper serve both the success and the failure tests;
        // after ten seconds the assertion inside aguardar fails.
        aguardar { activity.adapterCelula.itemCount > 0 || activity.findViewById<View>(R.id.msgFail).visibility == View.VISIBLE }
        return activity
    }

    private fun clica(activity: CelulasActivity, posicao: Int): Intent {
        val recycler = activity.findViewById<RecyclerView>(R.id.recyclerCelulas)
        recycler.scrollToPosition(posicao)
        aguardar { recycler.findViewHolderForAdapterPosition(posicao) != null }
        recycler.findViewHolderForAdapterPosition(posicao)!!.itemView.performClick()
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun semCelulasDoUsuarioMostraTodasPaginaAPagina() {
        StandInServer.put("usuarios/7/celulas", """{"data":[]}""")
        val activity = abrir()
        val itens = activity.adapterCelula.celulas
        // With no cells of the user the list is an image placeholder, a placeholder title and an
        // available-cells title, then the first page of ten cells, so 13 items.
        assertEquals(ImagemPlaceHolder, itens[0])
        assertEquals(activity.getString(R.string.celula_placeholder, activity.termoCelulas), (itens[1] as TituloPlaceHolder).titulo)
        assertEquals(activity.getString(R.string.celula_label_disponiveis, activity.termoCelulas).capitalize(), (itens[2] as Titulo).titulo)
        assertEquals((1..10).map { "Célula $it" }, itens.drop(3).map { (it as CelulaRecycler).celula.nome })

        val recycler = activity.findViewById<RecyclerView>(R.id.recyclerCelulas)
        recycler.scrollToPosition(12)
        // Scrolling near the end loads the second page: 13 items plus the last two cells makes 15.
        aguardar { itens.size == 15 }
        assertEquals(listOf("Célula 11", "Célula 12"), itens.drop(13).map { (it as CelulaRecycler).celula.nome })
        recycler.scrollToPosition(14)
        // The sleep and one idle give a possible third request time to happen; exactly two GETs
        // means paging stopped at the last page.
        Thread.sleep(300)
        aguardar { true }
        assertEquals(2, StandInServer.requests.count { it == "GET /igrejas/293/celulas" })
        assertTrue(activity.isLastPage)

        val detalhe = clica(activity, 4)
        assertEquals(DetalheCelulaActivity::class.java.name, detalhe.component!!.className)
        // Position 4 is the second cell row, because positions 0 to 2 hold the header items.
        assertEquals(itens.filterIsInstance<CelulaRecycler>()[1].celula.id, detalhe.getIntExtra("idCelula", 0))
        // Defaulting to true makes the check fail if the extra is missing, so it proves
        // participante was sent as false.
        assertFalse(detalhe.getBooleanExtra("participante", true))
        activity.findViewById<View>(R.id.cardBusca).performClick()
        assertEquals(BuscaCelulasActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun comCelulasDoUsuarioEEstudosMostraEstudosPrimeiroESoAsDele() {
        StandInServer.add("usuarios/7/celulas", """{"id":3,"nome":"Jovens"}""")
        StandInServer.add("usuarios/7/celulas", """{"id":5,"nome":"Casais"}""")
        StandInServer.put("igrejas/293/estudos", """{"estudos":[{"id":1,"descricao":"Estudo"}]}""")
        val activity = abrir()
        val itens = activity.adapterCelula.celulas
        assertEquals(Estudos, itens[0])
        assertEquals(activity.getString(R.string.celula_label_participo, activity.termoCelulas), (itens[1] as Titulo).titulo)
        // Only the user's cells follow, in server order; none of the church's twelve cells are
        // listed.
        assertEquals(listOf("Jovens", "Casais"), itens.drop(2).map { (it as CelulaRecycler).celula.nome })
        assertEquals(ListaDeEstudosActivity::class.java.name, clica(activity, 0).component!!.className)
        // Position 2 is the first of the user's cells, after the studies item and the title.
        assertTrue(clica(activity, 2).getBooleanExtra("participante", false))
    }

    @Test
    fun falhaNasCelulasDoUsuarioMostraOErro() {
        StandInServer.fail("usuarios/7/celulas", 500, null)
        val activity = abrir()
        assertEquals(activity.getString(R.string.celula_erro, activity.termoCelulas), activity.findViewById<TextView>(R.id.msgFail).text)
        assertEquals(0, activity.adapterCelula.itemCount)
    }
}
