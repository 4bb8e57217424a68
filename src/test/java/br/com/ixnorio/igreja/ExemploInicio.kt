/*
 * Each screen is launched in turn after StandInServer and Prefs are seeded and given about two
 * seconds of main-looper idling for its asynchronous loads. It is then laid out at a fixed
 * 480×800, drawn to a PNG and walked for its visible texts. mostra does the drawing and printing,
 * and textos does the recursive walk.
 */
package br.com.ixnorio.igreja

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import br.com.ixnorio.igreja.activities.celula.CelulasActivity
import br.com.ixnorio.igreja.activities.conta.contausuario.ContaActivity
import br.com.ixnorio.igreja.activities.cultos.AoVivoActivity
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import standin.StandInServer

/**
 * The start example (README): the server stand-in with some data, the app and each launcher screen, whose texts are
 * printed and whose picture goes to target/telas.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ExemploInicio {

    @Test
    fun iniciaTelas() {
        iniciarServidor()
        logar()
        StandInServer.put("/igrejas/293/aovivo", """{"cultoAoVivo":{"id":"12","live":true,"titulo":"Culto de domingo",
            "tituloCadastrado":"Culto de domingo","idYoutube":"abc123"},"cultos":[{"titulo":"Culto da família",
            "flagRecorrente":true,"recorrencias":[{"diaSemana":0,"hora":"18:00:00"}]},{"titulo":"Vigília","data":"2026-12-31T22:00:00"}]}""")
        StandInServer.put("/usuarios/7", """{"data":{"id":7,"nome":"Ana","sobrenome":"Souza","email":"ana@example.com"}}""")
        StandInServer.put("/usuarios/7/celulas", """{"data":[]}""")
        (1..3).forEach { StandInServer.add("/igrejas/293/celulas", """{"nome":"Célula $it"}""") }
        listOf(AoVivoActivity::class.java, ContaActivity::class.java, CelulasActivity::class.java).forEach { tela ->
            val activity = Robolectric.buildActivity(tela).setup().get()
            // Twenty rounds of idling the main looper with 100 ms pauses, about two seconds, let
            // answers arriving on other threads reach the screen; the condition is always true, so
            // aguardar idles once per round.
            repeat(20) { aguardar { true }; Thread.sleep(100) }
            mostra(activity)
        }
    }

    private fun mostra(activity: Activity) {
        val raiz = activity.window.decorView
        // Measuring and laying out by hand gives the window a fixed 480×800 size, so the bitmap
        // draw has something to paint.
        raiz.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        raiz.layout(0, 0, 480, 800)
        val imagem = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)
        raiz.draw(Canvas(imagem))
        // The file is named after the activity class, so each screen overwrites its own earlier
        // picture; mkdirs creates target/telas on first use.
        val arquivo = File("target/telas/${activity.javaClass.simpleName}.png").apply { parentFile.mkdirs() }
        arquivo.outputStream().use { imagem.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== ${activity.javaClass.simpleName} (${arquivo.path})")
        textos(raiz).forEach { println("   $it") }
    }

    /**
     * Collects texts depth-first in child order; a hidden view prunes its whole subtree, and blank
     * TextView texts are dropped.
     */
    private fun textos(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { textos(view.getChildAt(it)) }
        else -> emptyList()
    }
}
