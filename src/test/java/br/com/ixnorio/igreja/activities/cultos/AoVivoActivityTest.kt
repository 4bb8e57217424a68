/*
 * Drives AoVivoActivity under Robolectric, with StandInServer answering the live-service endpoint,
 * and checks the live or last tag, the list of upcoming services, sharing and opening the player.
 * It also covers the empty response and the failing response. Each case stores its response with
 * StandInServer.put before abrir builds the screen, so the response must be in place first. The
 * first test changes the default time zone, and tearDown restores it from the value captured when
 * the instance was built.
 */
package br.com.ixnorio.igreja.activities.cultos

import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import br.com.ixnorio.igreja.R
import br.com.ixnorio.igreja.aguardar
import br.com.ixnorio.igreja.iniciarServidor
import br.com.ixnorio.igreja.logar
import br.com.ixnorio.igreja.utils.Prefs
import java.util.Calendar
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class AoVivoActivityTest {

    /**
     * Captured before any test changes the default zone, so tearDown can put the JVM's own zone
     * back for later tests.
     */
    private val zona = TimeZone.getDefault()

    @Before
    fun setUp() {
        iniciarServidor()
        logar()
    }

    @After
    fun tearDown() = TimeZone.setDefault(zona)

    /**
     * Builds and sets up the activity, then waits until it has either finished (the error path) or
     * shown mainLayout, so callers can assert on both outcomes.
     */
    private fun abrir(): AoVivoActivity {
        val activity = Robolectric.buildActivity(AoVivoActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), AoVivoActivity::class.java)).setup().get()
        aguardar { activity.isFinishing || activity.findViewById<View>(R.id.mainLayout).visibility == View.VISIBLE }
        return activity
    }

    /**
     * Checks the tag's text and that its background is tinted with the given color in SRC_IN mode;
     * the assertion relies on a new filter comparing equal to the view's by color and mode.
     */
    private fun tag(activity: AoVivoActivity, texto: Int, cor: Int) {
        val tag = activity.findViewById<TextView>(R.id.tag)
        assertEquals(activity.getString(texto), tag.text)
        assertEquals(PorterDuffColorFilter(activity.getColor(cor), PorterDuff.Mode.SRC_IN), tag.background.colorFilter)
    }

    @Test
    fun mostraOAoVivoEOsProximosCompartilhaEAbreOPlayer() {
        // The church's zone: the dated service still shows the server's clock time.
        TimeZone.setDefault(TimeZone.getTimeZone("America/Sao_Paulo"))
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so hoje is 0 to 6, the same index the test uses
        // for diaSemana and for the dias_semana array.
        val hoje = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1
        // Day index mais days ahead, wrapping around the week: when hoje is 5, dia(3) is (5 + 3) %
        // 7 = 1.
        val dia = { mais: Int -> (hoje + mais) % 7 }
        // The services are stored out of order, and Celebração has two recurrences. The expected
        // rows show that each recurrence becomes its own row, that recurring rows are ordered by
        // days ahead, and that the dated Vigília comes first although it lies years away.
        StandInServer.put("/igrejas/293/aovivo", """{"cultoAoVivo":{"id":"abc","live":true,"titulo":"Culto da família",
            "tituloCadastrado":"Família","coverLink":"${StandInServer.baseUrl}capa.png","flagChat":true,"canalChat":"c1","idYoutube":"vid123"},
            "cultos":[{"titulo":"Jovens","flagRecorrente":true,"recorrencias":[{"diaSemana":${dia(3)},"hora":"20:00:00"}]},
            {"titulo":"Celebração","flagRecorrente":true,"recorrencias":[{"diaSemana":${dia(5)},"hora":"19:30:00"},{"diaSemana":${dia(1)},"hora":"19:30:00"}]},
            {"titulo":"Vigília","data":"2030-05-10T16:45:00"}]}""")
        val activity = abrir()

        tag(activity, R.string.aovivo_tag_aovivo, R.color.colorTagAoVivo)
        assertEquals("Culto da família", activity.findViewById<TextView>(R.id.tituloAoVivo).text)

        val dias = activity.resources.getStringArray(R.array.dias_semana)
        val recycler = activity.findViewById<RecyclerView>(R.id.recyclerProximas)
        // Only holders near the visible area exist, so the test scrolls to each position and waits
        // for its holder before reading the row as "titulo | horario".
        val linhas = (0 until recycler.adapter!!.itemCount).map { posicao ->
            recycler.scrollToPosition(posicao)
            aguardar { recycler.findViewHolderForAdapterPosition(posicao) != null }
            val item = recycler.findViewHolderForAdapterPosition(posicao)!!.itemView
            item.findViewById<TextView>(R.id.titulo).text.toString() + " | " + item.findViewById<TextView>(R.id.horario).text
        }
        // Dated rows show dd/MM/yyyy às HH:mm, while recurring rows show the weekday name from
        // dias_semana followed by the hour without seconds.
        assertEquals(listOf("Vigília | 10/05/2030 às 16:45", "Celebração | ${dias[dia(1)]} às 19:30",
            "Jovens | ${dias[dia(3)]} às 20:00", "Celebração | ${dias[dia(5)]} às 19:30"), linhas)

        activity.findViewById<View>(R.id.btnCompartilhar).performClick()
        // The share button starts a chooser, so the actual share Intent is read from the chooser's
        // EXTRA_INTENT.
        val envio = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The shared link is built from the church's codigo in Prefs.
        assertEquals("https://${Prefs.infoIgreja?.codigo}.streamapp.example/live", envio.getStringExtra(Intent.EXTRA_TEXT))

        // Tapping the cover image starts the player screen. The whole InfoCultoAoVivo is passed
        // serialized under "aovivo" and the YouTube id is passed separately.
        activity.findViewById<View>(R.id.imagem).performClick()
        val player = shadowOf(activity).nextStartedActivity
        assertEquals(CultoAoVivoActivity::class.java.name, player.component?.className)
        assertEquals("abc", (player.getSerializableExtra("aovivo") as InfoCultoAoVivo).id)
        assertEquals("vid123", player.getStringExtra("idYoutube"))
    }

    @Test
    fun ultimoCultoSemProximosEErroDoServidor() {
        // live false switches the tag to the "last service" text and color, and an empty cultos
        // list shows proximasEmpty.
        StandInServer.put("/igrejas/293/aovivo", """{"cultoAoVivo":{"id":"abc","live":false,"titulo":"Último"},"cultos":[]}""")
        val ultimo = abrir()
        tag(ultimo, R.string.aovivo_tag_ultima, R.color.colorTagAoVivoUltimo)
        assertEquals(View.VISIBLE, ultimo.findViewById<View>(R.id.proximasEmpty).visibility)

        // Without cultoAoVivo, the whole live block is hidden while the screen still opens.
        StandInServer.put("/igrejas/293/aovivo", """{"cultos":[]}""")
        assertEquals(View.GONE, abrir().findViewById<View>(R.id.layoutAoVivo).visibility)

        // A 500 response finishes the screen with the aovivo_erro toast; abrir returns because its
        // wait also accepts isFinishing.
        StandInServer.fail("/igrejas/293/aovivo", 500, "falhou")
        val erro = abrir()
        assertTrue(erro.isFinishing)
        assertEquals(erro.getString(R.string.aovivo_erro), ShadowToast.getTextOfLatestToast())
    }
}
