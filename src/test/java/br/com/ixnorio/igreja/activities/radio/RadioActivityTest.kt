/*
 * Tests RadioActivity against a StreamingService instance built by Robolectric, whose binder is
 * registered for bindService so the screen and the test share one player. Robolectric only records
 * startService calls, so entregaAoServico forwards every recorded start intent to onStartCommand.
 * Each UI action must be followed by it before the player state is checked. One test walks through
 * play, pause, share and closing. The other shows that church 99 starts playing on open and
 * displays a logo saved on disk.
 */
package br.com.ixnorio.igreja.activities.radio

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import org.robolectric.RuntimeEnvironment
import br.com.ixnorio.igreja.R
import br.com.ixnorio.igreja.activities.igreja.IgrejaInfo
import br.com.ixnorio.igreja.aguardar
import br.com.ixnorio.igreja.logar
import br.com.ixnorio.igreja.utils.FilesUtil
import br.com.ixnorio.igreja.utils.Prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.util.Base64

/**
 * Decoded and written as the logo file in the second test.
 */
private const val PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg=="

@RunWith(RobolectricTestRunner::class)
class RadioActivityTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val url = "http://radio.example/stream.mp3"
    /**
     * JUnit builds a new test instance per test, so each test gets its own service and binder.
     */
    private val service = Robolectric.buildService(StreamingService::class.java).create().get()
    private val binder = service.onBind(Intent()) as StreamingService.VideoServiceBinder

    @Before
    fun setUp() {
        logar()
        // Any bindService to StreamingService receives this binder, so the activity controls the
        // same player the test inspects.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, StreamingService::class.java), binder)
    }

    private fun abrir(): ActivityController<RadioActivity> =
        Robolectric.buildActivity(RadioActivity::class.java, Intent(app, RadioActivity::class.java).putExtra("url", url)).setup()

    /** Hands the service what the screen started it with, as Android would. */
    private fun entregaAoServico() {
        // nextStartedService removes each intent as it is read, and generateSequence stops at the
        // first null. Each start is therefore delivered once, in start order.
        generateSequence { shadowOf(app).nextStartedService }.forEach { service.onStartCommand(it, 0, 1) }
    }

    private fun RadioActivity.visivel(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun tocaPausaCompartilhaEParaAoFechar() {
        Prefs.infoIgreja = IgrejaInfo(id = 293, descricao = "CG Sede", urlGooglePlay = "https://play.example/cg")
        val controller = abrir()
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        // Binding tells the service which screen is streaming.
        assertEquals("RadioActivity", binder.typeStreaming)

        activity.findViewById<View>(R.id.btnPlayRadio).performClick()
        entregaAoServico()
        // Play loads the url extra as the player's media item and sets playWhenReady.
        assertEquals(url, binder.exoPlayerInstance.currentMediaItem!!.playbackProperties!!.uri.toString())
        assertTrue(binder.exoPlayerInstance.playWhenReady)
        // While playing, the pause button and the live marker are shown and the play button is
        // hidden; pausing reverses all three.
        assertTrue(activity.visivel(R.id.btnPauseRadio) && activity.visivel(R.id.aovivo) && !activity.visivel(R.id.btnPlayRadio))

        activity.findViewById<View>(R.id.btnPauseRadio).performClick()
        entregaAoServico()
        assertFalse(binder.exoPlayerInstance.playWhenReady)
        assertTrue(activity.visivel(R.id.btnPlayRadio) && !activity.visivel(R.id.btnPauseRadio) && !activity.visivel(R.id.aovivo))

        activity.findViewById<View>(R.id.textCompartilhar).performClick()
        val texto = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)
        // The share text is baixar_radio filled with descricao, a " - " separator and
        // urlGooglePlay.
        assertEquals(activity.getString(R.string.baixar_radio, "CG Sede", " - ", "https://play.example/cg"), texto)

        // Closing the screen sends a start to the service that leaves the player idle, and the
        // service then stops itself.
        controller.pause().stop().destroy()
        entregaAoServico()
        assertEquals(com.google.android.exoplayer2.Player.STATE_IDLE, binder.exoPlayerInstance.playbackState)
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    @Test
    fun igreja99TocaAoAbrirELogoSalvoAparece() {
        // Only the id is set; with 99 the screen starts playing without a tap.
        Prefs.infoIgreja = IgrejaInfo(id = 99)
        // The logo is placed where the screen reads it: under "assets/" plus Prefs.idIgreja360,
        // named iconLogoMarcaMenu.png.
        val logo = FilesUtil().retriveFileFromDirectory(app, "assets/" + Prefs.idIgreja360, "iconLogoMarcaMenu.png")
        logo.parentFile!!.mkdirs()
        logo.writeBytes(Base64.getDecoder().decode(PNG))
        val activity = abrir().get()
        entregaAoServico()
        assertTrue(binder.exoPlayerInstance.playWhenReady)
        // The image is loaded from the saved file, so the view ends up with a bitmap drawable.
        aguardar { activity.findViewById<ImageView>(R.id.logo).drawable is BitmapDrawable }
    }
}
