/*
 * Registers the device's push token with the push server and sets its topic subscriptions, with
 * each request enqueued through aoResponder.
 */
package br.com.ixnorio.igreja.activities.igreja

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import br.com.ixnorio.igreja.api.PushAPI
import br.com.ixnorio.igreja.api.aoResponder
import br.com.ixnorio.igreja.firebase.MyFirebaseMessagingService
import br.com.ixnorio.igreja.firebase.PushDevice
import br.com.ixnorio.igreja.firebase.PushTopic
import br.com.ixnorio.igreja.utils.Prefs

class IgrejaViewModel(application: Application) : AndroidViewModel(application) {

    private val pushApi = PushAPI.create()

    /**
     * callback runs once the push server has answered the registration.
     */
    fun setDeviceTokenPush(token: String, callback: () -> Unit) {
        // An error status still counts as an answer; callback is skipped only when the call gets
        // no response.
        pushApi.registraDispositivo(PushDevice(token)).aoResponder { if (it != null) callback() }
    }

    /**
     * Subscribes the device to every topic, each active as its notification preference says.
     */
    fun subscribleCallback(token: String) {
        // Sends four requests, one per topic; ALL_TOPIC is always active, and the answers are
        // ignored.
        mapOf(
            MyFirebaseMessagingService.ALL_TOPIC to true,
            MyFirebaseMessagingService.CULTOS_TOPIC to Prefs.notificacaoAoVivo,
            MyFirebaseMessagingService.EVENTOS_TOPIC to Prefs.notificacaoEventos,
            MyFirebaseMessagingService.NOTICIAS_TOPIC to Prefs.notificacaoNoticias
        ).forEach { (topic, active) -> pushApi.inscreveTopico(PushTopic(token, topic, active)).aoResponder {} }
    }

}
