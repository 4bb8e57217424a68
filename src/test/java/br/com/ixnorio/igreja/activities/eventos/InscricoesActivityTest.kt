/*
 * Checks InscricoesActivity, which loads the logged-in user's event registrations from
 * StandInServer into a RecyclerView. That list is set as the content view's first child. One test
 * fills two rows and follows their two buttons to EventoActivity. The event button passes only the
 * event id, and the ticket button passes the whole Evento. The other test checks that an empty
 * data array yields no rows.
 */
package br.com.ixnorio.igreja.activities.eventos

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import br.com.ixnorio.igreja.R
import br.com.ixnorio.igreja.aguardar
import br.com.ixnorio.igreja.iniciarServidor
import br.com.ixnorio.igreja.logar
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class InscricoesActivityTest {

    @Before
    fun setUp() {
        iniciarServidor()
        logar()
    }

    private fun abrir(): Pair<InscricoesActivity, RecyclerView> {
        val activity = Robolectric.buildActivity(InscricoesActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), InscricoesActivity::class.java)).setup().get()
        // The list is read as the content view's first child, not looked up by id.
        val lista = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as RecyclerView
        // Waits for the adapter because the list gets it only after the response arrives.
        aguardar { lista.adapter != null }
        return activity to lista
    }

    @Test
    fun listaAsInscricoesEAbreEventoEIngresso() {
        StandInServer.add("usuarios/7/inscricoes", """{"id":11,"nome":"Retiro","image":{"url":"${StandInServer.baseUrl}retiro.png"}}""")
        StandInServer.add("usuarios/7/inscricoes", """{"id":12,"nome":"Congresso"}""")
        val (activity, lista) = abrir()
        // Waits for the second row and for the Retiro image request, so rows are bound and the
        // image load was attempted before asserting.
        aguardar { lista.findViewHolderForAdapterPosition(1) != null && "GET /retiro.png" in StandInServer.requests }
        val itens = (0..1).map { lista.findViewHolderForAdapterPosition(it)!!.itemView }
        assertEquals(listOf("Retiro", "Congresso"), itens.map { it.findViewById<TextView>(R.id.titulo).text })
        // Congresso has no image, yet its imagem view stays visible.
        assertEquals(View.VISIBLE, itens[1].findViewById<View>(R.id.imagem).visibility)

        itens[1].findViewById<View>(R.id.btnVerEvento).performClick()
        val evento = shadowOf(activity).nextStartedActivity
        assertEquals(EventoActivity::class.java.name, evento.component?.className)
        // The event button passes only the numeric id, boxed as an Int, under externalId.
        assertEquals(12, evento.getSerializableExtra("externalId"))

        itens[0].findViewById<View>(R.id.btnVerIngresso).performClick()
        val ingresso = shadowOf(activity).nextStartedActivity
        assertEquals(EventoActivity::class.java.name, ingresso.component?.className)
        // The ticket button passes the whole Evento under "evento".
        assertEquals("Retiro", (ingresso.getSerializableExtra("evento") as Evento).nome)
    }

    @Test
    fun semInscricoesAListaFicaVazia() {
        // put replaces the list with an empty data array.
        StandInServer.put("usuarios/7/inscricoes", """{"data":[]}""")
        assertEquals(0, abrir().second.adapter!!.itemCount)
    }
}
