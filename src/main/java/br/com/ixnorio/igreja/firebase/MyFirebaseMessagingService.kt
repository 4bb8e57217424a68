/*
 * Turns incoming push messages into local notifications and hands new device tokens to
 * IgrejaViewModel. Each message first sets titulo and mensagem from its notification block and
 * then from the data map. It picks a target screen by which id key is present and whether the
 * matching preference is on, and the id travels as the externalId extra of the intent that opens
 * that screen.
 */
package br.com.ixnorio.igreja.firebase

import android.app.Activity
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import br.com.ixnorio.igreja.R
import br.com.ixnorio.igreja.activities.cultos.AoVivoActivity
import br.com.ixnorio.igreja.activities.eventos.EventoActivity
import br.com.ixnorio.igreja.activities.igreja.IgrejaViewModel
import br.com.ixnorio.igreja.activities.noticias.NoticiaActivity
import br.com.ixnorio.igreja.activities.notificacao.NotificacoesActivity
import br.com.ixnorio.igreja.activities.oracoes.OracaoActivity
import br.com.ixnorio.igreja.utils.NotificationTypes
import br.com.ixnorio.igreja.utils.Prefs
import br.com.ixnorio.igreja.utils.showNotification
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.io.Serializable

class MyFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Both fields are overwritten at the start of every message, so only the current message's
     * text is shown.
     */
    lateinit var titulo: String
    lateinit var mensagem: String

    override fun onNewToken(token: String) {
        // The view model is built directly on the application, and setDeviceTokenPush gets a
        // callback that calls subscribleCallback with the same token.
        val viewModel = IgrejaViewModel(application)
        viewModel.setDeviceTokenPush(token) { viewModel.subscribleCallback(token) }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        // With no notification block, titulo is the app name and mensagem is ""; a non-empty data
        // map overwrites both below.
        remoteMessage.notification.apply {
            titulo = this?.title ?: getString(R.string.app_name)
            mensagem = this?.body ?: ""
        }

        remoteMessage.data.run {
            if (this.isNotEmpty()) {
                // A data map without title or message keys blanks the text, even when the
                // notification block had some.
                titulo = this["title"] ?: ""
                mensagem = this["message"] ?: ""
            }
            // A notification block alone shows as a generic notice.
            if (this.isNotEmpty() || remoteMessage.notification != null) {
                when {
                    // Branch order sets the priority, and a key whose preference is off falls
                    // through. For example, id_culto with live alerts off and no other id key ends
                    // in the generic branch that opens NotificacoesActivity. toInt throws on a
                    // non-numeric id.
                    this.containsKey("id_culto") && Prefs.notificacaoAoVivo -> this["id_culto"]?.toInt().run {
                        this@MyFirebaseMessagingService.showNotification(
                                mensagem, titulo,
                                createNotificationIntent(AoVivoActivity::class.java, this),
                                NotificationTypes.CULTO
                        )
                    }
                    this.containsKey("id_event") && Prefs.notificacaoEventos -> this["id_event"]?.toInt().run {
                        this@MyFirebaseMessagingService.showNotification(
                                mensagem, titulo,
                                createNotificationIntent(EventoActivity::class.java, this),
                                NotificationTypes.EVENTO
                        )
                    }
                    this.containsKey("id_noticia") && Prefs.notificacaoNoticias -> this["id_noticia"]?.toInt().run {
                        this@MyFirebaseMessagingService.showNotification(
                                mensagem, titulo,
                                createNotificationIntent(NoticiaActivity::class.java, this),
                                NotificationTypes.NOTICIA
                        )
                    }
                    // Prayer messages are not gated by any preference.
                    this.containsKey("id_oracao") -> this["id_oracao"]?.toInt().run {
                        this@MyFirebaseMessagingService.showNotification(
                                mensagem, titulo,
                                createNotificationIntent(OracaoActivity::class.java, this),
                                NotificationTypes.ORACAO
                        )
                    }

                    else -> this@MyFirebaseMessagingService.showNotification(
                            mensagem, titulo,
                            Intent(this@MyFirebaseMessagingService, NotificacoesActivity::class.java).also {
                                it.addFlags(FLAG_ACTIVITY_CLEAR_TOP)
                            },
                            NotificationTypes.COMUM
                    )

                }

            }
        }

    }

    private fun createNotificationIntent(activity: Class<out Activity>, id: Int?): Intent {
        return Intent(this@MyFirebaseMessagingService, activity).also {
            // Assigning flags replaces any existing ones, leaving only FLAG_ACTIVITY_CLEAR_TOP.
            it.flags = FLAG_ACTIVITY_CLEAR_TOP
            // The cast selects the Serializable overload, so a null id is stored as a null extra
            // and any other id as a boxed Int.
            it.putExtra("externalId", id as Serializable?)
        }
    }

    companion object {
        /**
         * Push topic names exposed as constants for callers.
         */
        const val ALL_TOPIC = "all"
        const val CULTOS_TOPIC = "cultos"
        const val EVENTOS_TOPIC = "eventos"
        const val NOTICIAS_TOPIC = "noticias"
    }
}
