package br.com.ixnorio.igreja

import android.os.Looper
import br.com.ixnorio.igreja.activities.conta.Usuario
import br.com.ixnorio.igreja.activities.igreja.IgrejaInfo
import br.com.ixnorio.igreja.utils.Prefs
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/**
 * Runs the main looper until [cond] holds: answers from the server stand-in arrive on other threads.
 */
fun aguardar(ms: Long = 10000, cond: () -> Boolean) {
    val fim = System.currentTimeMillis() + ms
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (cond()) return
        assertTrue("condição não atendida em $ms ms", System.currentTimeMillis() < fim)
        Thread.sleep(20)
    }
}

fun iniciarServidor(): String {
    StandInServer.reset()
    return StandInServer.start()
}

/**
 * Sign-in is not rebuilt: a signed-in user is what Prefs holds.
 */
fun logar(idIgreja: Int = 293) {
    Prefs.token = "tk"
    Prefs.idIgreja360 = idIgreja
    Prefs.user = Usuario(id = 7, nome = "Ana", sobrenome = "Souza", email = "ana@example.com", igreja = IgrejaInfo(id = idIgreja))
    Prefs.infoIgreja = IgrejaInfo(id = idIgreja, codigo = "cgsede", descricao = "CG Sede")
}
