/*
 * Tests MyFirebaseMessagingService by calling onNewToken and onMessageReceived directly and
 * reading what it posted to NotificationManager. A data message gets its channel, target screen
 * and notification id from the id key it carries. Those keys are checked in a fixed priority, and
 * a kind is skipped when the user has turned it off in Prefs. The Prefs changes made during a test
 * accumulate, so later messages fall through to later kinds. A message with only a notification
 * block falls back to the general channel.
 */
package br.com.ixnorio.igreja.firebase

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import org.robolectric.RuntimeEnvironment
import br.com.ixnorio.igreja.activities.cultos.AoVivoActivity
import br.com.ixnorio.igreja.activities.eventos.EventoActivity
import br.com.ixnorio.igreja.activities.noticias.NoticiaActivity
import br.com.ixnorio.igreja.activities.notificacao.NotificacoesActivity
import br.com.ixnorio.igreja.activities.oracoes.OracaoActivity
import br.com.ixnorio.igreja.aguardar
import br.com.ixnorio.igreja.iniciarServidor
import br.com.ixnorio.igreja.utils.Prefs
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class MyFirebaseMessagingServiceTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    /**
     * A new service per test instance, so each test starts with its own.
     */
    private val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()

    @Before
    fun setUp() {
        iniciarServidor()
    }

    /**
     * Every message carries title "Culto" and message "Começou". A pair in dados with the same key
     * overrides them, since mapOf keeps the last value for a duplicate key.
     */
    private fun recebe(vararg dados: Pair<String, String>) =
        service.onMessageReceived(RemoteMessage.Builder("app@fcm").setData(mapOf("title" to "Culto", "message" to "Começou", *dados)).build())

    /** The notification of that id: its channel, its title and the screen and externalId its tap opens. */
    private fun notificacao(id: Int): List<Any?> {
        // The intent the tap opens is read from the content PendingIntent's saved intent.
        val notificacao = shadowOf(manager).getNotification(id)
        val aberta = shadowOf(notificacao.contentIntent).savedIntent
        return listOf(notificacao.channelId, notificacao.extras.getString(Notification.EXTRA_TITLE),
            aberta.component!!.className, aberta.extras?.get("externalId"))
    }

    @Test
    fun novoTokenRegistraODispositivoEOsTopicos() {
        // Turned off before registering, so the eventos topic is sent as inactive while the other
        // three are active.
        Prefs.notificacaoEventos = false
        service.onNewToken("tok-1")
        // Waits until all four topic registrations have reached the server.
        aguardar { StandInServer.items("topics").size == 4 }
        assertEquals("tok-1", StandInServer.items("devices").single()["token"].asString)
        assertEquals(mapOf("all" to true, "cultos" to true, "eventos" to false, "noticias" to true),
            StandInServer.items("topics").associate { it["topic"].asString to it["active"].asBoolean })
    }

    @Test
    fun cadaTipoAbreSuaTelaNoSeuCanal() {
        recebe("id_culto" to "7")
        assertNotNull(manager.getNotificationChannel("CGSede_culto"))
        // Culto notifications use id 1, and the externalId string "7" reaches the screen as an
        // Int.
        assertEquals(listOf("CGSede_culto", "Culto", AoVivoActivity::class.java.name, 7), notificacao(1))
        recebe("id_culto" to "8", "title" to "Culto 2")
        // A second culto reuses id 1 and replaces the first, so only one notification remains.
        assertEquals(listOf("CGSede_culto", "Culto 2", AoVivoActivity::class.java.name, 8), notificacao(1))
        assertEquals(1, shadowOf(manager).allNotifications.size)

        // With live notifications off, id_culto is ignored and id_event wins, using id 2.
        Prefs.notificacaoAoVivo = false
        recebe("id_culto" to "7", "id_event" to "3")
        assertEquals(listOf("CGSede_evento", "Culto", EventoActivity::class.java.name, 3), notificacao(2))
        recebe("id_noticia" to "4")
        assertEquals(listOf("CGSede_noticia", "Culto", NoticiaActivity::class.java.name, 4), notificacao(3))
        Prefs.notificacaoEventos = false
        Prefs.notificacaoNoticias = false
        // Eventos and noticias are off too, so id_oracao wins over id_noticia, using id 4.
        recebe("id_oracao" to "5", "id_noticia" to "4")
        assertEquals(listOf("CGSede_oracao", "Culto", OracaoActivity::class.java.name, 5), notificacao(4))
        recebe("outro" to "1")
        // With no known id key, the message goes to the general channel with id 0, and the tap
        // opens NotificacoesActivity with no externalId.
        assertEquals(listOf("CGSede_notificacao", "Culto", NotificacoesActivity::class.java.name, null), notificacao(0))

        // A notification block alone, as a push with the app open brings it.
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1"); putString("gcm.n.title", "Aviso"); putString("gcm.n.body", "Culto às 19h") }))
        // With no data map, title and body come from the notification block, and the message lands
        // on the general channel with id 0.
        assertEquals(listOf("CGSede_notificacao", "Aviso", NotificacoesActivity::class.java.name, null), notificacao(0))
        assertEquals("Culto às 19h", shadowOf(manager).getNotification(0).extras.getString(Notification.EXTRA_TEXT))
    }
}
