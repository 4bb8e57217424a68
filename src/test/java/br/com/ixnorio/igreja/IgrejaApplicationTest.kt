/*
 * Checks that the application starts with its local database, six notification channels and a view
 * model injected into the notes screen.
 */
package br.com.ixnorio.igreja

import android.app.NotificationManager
import android.content.Context
import org.robolectric.RuntimeEnvironment
import br.com.ixnorio.igreja.activities.conta.contausuario.notes.ListOfNoteActivity
import br.com.ixnorio.igreja.database.local.LocalDB
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IgrejaApplicationTest {

    @Test
    fun aplicacaoIniciaComBancoCanaisETelaPeloHilt() {
        val app = RuntimeEnvironment.getApplication()
        assertNotNull(LocalDB.igrejaDatabase.sermonDao())
        val canais = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The count is exact, so adding or removing a channel in the app breaks this check.
        assertEquals(6, canais.notificationChannels.size)

        // Server and sign-in come first, so the screen starts with a user in Prefs.
        iniciarServidor()
        logar()
        val tela = Robolectric.buildActivity(ListOfNoteActivity::class.java).setup().get()
        assertNotNull(tela.usuarioViewModel)
    }
}
