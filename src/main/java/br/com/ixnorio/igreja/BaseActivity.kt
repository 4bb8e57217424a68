package br.com.ixnorio.igreja

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import br.com.ixnorio.igreja.activities.celula.CelulasViewModel
import br.com.ixnorio.igreja.activities.conta.UsuarioViewModel
import br.com.ixnorio.igreja.activities.cultos.CultosViewModel
import br.com.ixnorio.igreja.activities.igreja.IgrejaInfo
import br.com.ixnorio.igreja.api.API
import br.com.ixnorio.igreja.api.PushAPI
import br.com.ixnorio.igreja.api.aoResponder
import br.com.ixnorio.igreja.utils.Prefs
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint

/**
 * Base of the app's screens: the shared view models, the church's info and terms, and the notices and push state.
 */
@AndroidEntryPoint
open class BaseActivity : Hilt_BaseActivity() {

    val cultosViewModel by lazy { CultosViewModel(application) }
    val celulasViewModel by lazy { CelulasViewModel(application) }
    val usuarioViewModel: UsuarioViewModel by viewModels()

    val infoIgreja: IgrejaInfo?
        get() = Prefs.infoIgreja

    val termoCelulas: String
        get() = infoIgreja?.termoCelulas ?: getString(R.string.celula_termo_plural)

    val termoCelula: String
        get() = infoIgreja?.termoCelula ?: getString(R.string.celula_termo)

    /**
     * Unsubscribes the e-mail of an ended session from the push server; it is forgotten once the server took it.
     */
    fun sendPrimePush() {
        val email = Prefs.primePushEmailToUnsubscribe
        if (email.isEmpty()) return
        PushAPI.create().cancelaInscricao(mapOf("email" to email)).aoResponder {
            if (it?.isSuccessful == true) Prefs.primePushEmailToUnsubscribe = ""
        }
    }

    fun checaNotificacaoNova(callback: (Boolean) -> Unit) = carregaNotificacoes(callback)

    /**
     * Loads the church's notices; any unread one marks a new notice, which the callback gets.
     */
    fun carregaNotificacoes(callback: (Boolean) -> Unit = {}) {
        API.create().getNotificacoes(Prefs.idIgreja360).aoResponder { resposta ->
            val notificacoes = resposta?.body()?.data ?: return@aoResponder
            Prefs.notificacaoNova = notificacoes.any { it["lida"]?.asBoolean == false }
            callback(Prefs.notificacaoNova)
        }
    }

    fun applyFontBold(tabLayout: TabLayout) {
        val abas = tabLayout.getChildAt(0) as ViewGroup
        for (i in 0 until abas.childCount) {
            val aba = abas.getChildAt(i) as ViewGroup
            for (j in 0 until aba.childCount) (aba.getChildAt(j) as? TextView)?.setTypeface(null, Typeface.BOLD)
        }
    }
}
