/*
 * Exercises CultoAoVivoActivity, the live-service screen, under Robolectric. It checks which
 * player fragment the screen hosts (YouTube or an embedded web player), its tabs, the full-screen
 * hand-off and the sermon note kept for the service. Every launch goes through abrir with the
 * fixed culto and the church info set in setUp, and extras add idYoutube or embeddedUrl. The note
 * test uses lifecycle pause and resume to trigger saving. It then reads both LocalDB and the
 * requests recorded by StandInServer, so it depends on database and server state carried across
 * its two activity launches.
 */
package br.com.ixnorio.igreja.activities.cultos

import android.content.Intent
import android.widget.EditText
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import br.com.ixnorio.igreja.R
import br.com.ixnorio.igreja.activities.conta.contausuario.notes.SermonNotesViewModel
import br.com.ixnorio.igreja.activities.igreja.IgrejaInfo
import br.com.ixnorio.igreja.activities.videos.TwitchFullscreenActivity
import br.com.ixnorio.igreja.activities.videos.YoutubeFullscreenActivity
import br.com.ixnorio.igreja.activities.webview.WebViewFragment
import br.com.ixnorio.igreja.activities.webview.WebViewFragmentChat
import br.com.ixnorio.igreja.aguardar
import br.com.ixnorio.igreja.database.local.LocalDB
import br.com.ixnorio.igreja.iniciarServidor
import br.com.ixnorio.igreja.logar
import br.com.ixnorio.igreja.utils.Prefs
import com.google.android.material.tabs.TabLayout
import com.google.android.youtube.player.YouTubePlayerFragment
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class CultoAoVivoActivityTest {

    /**
     * Sent with every launch. Its tituloCadastrado "Família" becomes the prefix of the default
     * note title, and canalChat c1 ends up in the chat URL.
     */
    private val culto = InfoCultoAoVivo(id = "abc", live = true, tituloCadastrado = "Família", flagChat = true, canalChat = "c1")

    @Before
    fun setUp() {
        iniciarServidor()
        logar()
        // Replaced whole before each test; the second test copies it to vary servicoStreaming and
        // the donation URL.
        Prefs.infoIgreja = IgrejaInfo(codigo = "cgsede", urlGatewayPagamentoExterno = "https://doe.streamapp.example/doar",
            urlBibliaExterna = "https://biblia.example/")
    }

    /**
     * Returns the controller rather than the activity so tests can drive pause and resume. It
     * waits until the screen has finished or the pager has its adapter.
     */
    private fun abrir(vararg extras: Pair<String, String>): ActivityController<CultoAoVivoActivity> {
        val intent = Intent(ApplicationProvider.getApplicationContext(), CultoAoVivoActivity::class.java)
            .putExtra("aovivo", culto).putExtra("titulo", "Culto de domingo")
        extras.forEach { intent.putExtra(it.first, it.second) }
        val controller = Robolectric.buildActivity(CultoAoVivoActivity::class.java, intent).setup()
        val activity = controller.get()
        aguardar { activity.isFinishing || activity.findViewById<ViewPager>(R.id.pager).adapter != null }
        return controller
    }

    /**
     * Tab labels in display order.
     */
    private fun abas(activity: CultoAoVivoActivity) =
        activity.findViewById<TabLayout>(R.id.tab).let { tab -> (0 until tab.tabCount).map { tab.getTabAt(it)!!.text.toString() } }

    /**
     * Pager fragment at a position. From the tab labels, 0 is the chat and 1 is the donation page.
     */
    private fun item(activity: CultoAoVivoActivity, posicao: Int) =
        (activity.findViewById<ViewPager>(R.id.pager).adapter as AoVivoPagerAdapter).getItem(posicao)

    /**
     * Waits until the note fragment has a view. That view is a LinearLayout whose child 0 is the
     * title field and child 1 the body field.
     */
    private fun nota(activity: CultoAoVivoActivity): LinearLayout {
        aguardar { activity.supportFragmentManager.fragments.any { it is SermonNoteFragment && it.view != null } }
        return activity.supportFragmentManager.fragments.first { it is SermonNoteFragment }.view as LinearLayout
    }

    /**
     * Notes stored locally for the culto id "abc", as (titulo, texto) pairs; runBlocking lets the
     * plain test thread call the DAO.
     */
    private fun notas() = runBlocking { LocalDB.igrejaDatabase.sermonDao().getNotesWithCult("abc") }.map { it.titulo to it.texto }

    private fun texto(activity: CultoAoVivoActivity) = (nota(activity).getChildAt(1) as EditText)

    @Test
    fun tocaOCultoComAsAbasEGuardaANotaDoDia() {
        val controller = abrir("idYoutube" to "vid123")
        val activity = controller.get()
        assertEquals("Culto de domingo", activity.supportActionBar?.title)
        assertEquals("vid123", (activity.fragmentManager.findFragmentById(R.id.frameYoutube) as YouTubePlayerFragment).player.videoId)
        assertEquals(listOf("Chat", "Doações", "Bíblia", "Anotações"), abas(activity))
        // The donation tab receives urlGatewayPagamentoExterno with the session's user and token
        // appended as query parameters.
        assertEquals("https://doe.streamapp.example/doar?user=7&token=tk", item(activity, 1).arguments?.getString("url"))

        // Full screen for a YouTube video passes the video id under "video".
        activity.findViewById<android.view.View>(R.id.btnFullscreen).performClick()
        val tela = shadowOf(activity).nextStartedActivity
        assertEquals(YoutubeFullscreenActivity::class.java.name, tela.component?.className)
        assertEquals("vid123", tela.getStringExtra("video"))

        // A pause and resume with an empty note must leave the screen open.
        controller.pause().resume()
        assertFalse(activity.isFinishing)

        // The default note title is tituloCadastrado followed by today's date in dd/MM/yyyy inside
        // parentheses.
        val hoje = SimpleDateFormat("dd/MM/yyyy").format(Date())
        assertEquals("Família ($hoje)", (nota(activity).getChildAt(0) as EditText).text.toString())
        texto(activity).setText("Minha nota")
        // Watched so the waits below pass only once a save has finished, not while it is still
        // running.
        val carregando = ViewModelProvider(activity)[SermonNotesViewModel::class.java].loading
        // The first pause with text creates the note; corpoInicial then holds the saved body.
        controller.pause()
        aguardar { SermonNoteFragment.corpoInicial == "Minha nota" && carregando.value == false }
        controller.resume()
        // Edits after resuming go to the same note, so the next pause updates it instead of adding
        // a second row.
        texto(activity).setText("Mais texto")
        controller.pause()
        aguardar { notas() == listOf("Família ($hoje)" to "Mais texto") && carregando.value == false }

        // A second launch for the same culto loads the saved body into the new fragment before it
        // is edited.
        val outra = abrir("idYoutube" to "vid123")
        aguardar { texto(outra.get()).text.toString() == "Mais texto" }
        texto(outra.get()).setText("Nota mudada")
        outra.pause()
        aguardar { notas() == listOf("Família ($hoje)" to "Nota mudada") }
        // One POST creates the note on the server, and each later pause issues a PUT to the same
        // note id.
        assertEquals(listOf("POST /igrejas/293/anotacoes", "PUT /anotacoes/1", "PUT /anotacoes/1"), StandInServer.requests.filter { "anotacoes" in it })
        // The server keeps a single note holding the latest text.
        assertEquals(listOf("Nota mudada"), StandInServer.items("igrejas/293/anotacoes").map { it["texto"].asString })
    }

    @Test
    fun playerEmbutidoSemVideoEVisitante() {
        // Expected player URLs per streaming service. Twitch keeps the given URL and adds
        // autoplay=true. Facebook and Vimeo go to the church's player page, whose subdomain is
        // codigo, with the service name and the culto id as code.
        val urls = mapOf("twitch" to "https://player.twitch.example/?channel=igreja&autoplay=true",
            "facebook" to "https://cgsede.churchstream.example/embed/player?service=facebook&code=abc",
            "vimeo" to "https://cgsede.churchstream.example/embed/player?service=vimeo_event&code=abc")
        urls.forEach { (servico, url) ->
            Prefs.infoIgreja = Prefs.infoIgreja!!.copy(servicoStreaming = servico, urlGatewayPagamentoExterno = "https://pague.example/doar")
            val activity = abrir("embeddedUrl" to "https://player.twitch.example/?channel=igreja").get()
            assertEquals(url, activity.supportFragmentManager.findFragmentById(R.id.frameYoutube)!!.arguments?.getString("url"))
            // Full screen for an embedded player opens TwitchFullscreenActivity with the same URL,
            // whatever the service.
            activity.findViewById<android.view.View>(R.id.btnFullscreen).performClick()
            val tela = shadowOf(activity).nextStartedActivity
            assertEquals(TwitchFullscreenActivity::class.java.name, tela.component?.className)
            assertEquals(url, tela.getStringExtra("twitchUrl"))
            assertEquals("https://pague.example/doar", item(activity, 1).arguments?.getString("url"))
        }

        // Without a logged-in user, the Anotações tab is left out.
        Prefs.user = null
        val visitante = abrir("idYoutube" to "vid123").get()
        assertEquals(listOf("Chat", "Doações", "Bíblia"), abas(visitante))
        val chat = item(visitante, 0)
        assertTrue(chat is WebViewFragmentChat)
        // The chat tab is a WebViewFragmentChat pointing at the church's chat page for canalChat.
        assertEquals("https://cgsede.churchstream.example/embed/chat?channel=c1", (chat as WebViewFragment).arguments?.getString("url"))

        // abrirAoVivo is called with neither idYoutube nor embeddedUrl; the screen it starts
        // finishes itself and starts nothing.
        visitante.abrirAoVivo(culto, "Sem vídeo")
        val semVideo = Robolectric.buildActivity(CultoAoVivoActivity::class.java, shadowOf(visitante).nextStartedActivity).setup().get()
        aguardar { semVideo.isFinishing }
        assertNull(shadowOf(semVideo).nextStartedActivity)
    }
}
