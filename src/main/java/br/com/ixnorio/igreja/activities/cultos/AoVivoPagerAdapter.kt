/*
 * Supplies the tabs of the live-service pager, adding chat, donations, Bible and sermon notes only
 * when each one's condition holds. The titles list built in init fixes both tab count and order,
 * and getItem maps a position back to a fragment by comparing its title with the same string
 * resources. Donation pages get user and token parameters only for https links on the stream app
 * domains.
 */
package br.com.ixnorio.igreja.activities.cultos

import android.content.Context
import android.net.Uri

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import br.com.ixnorio.igreja.R
import br.com.ixnorio.igreja.activities.conta.contausuario.notes.SermonNote
import br.com.ixnorio.igreja.activities.conta.contausuario.notes.SermonNotesViewModel
import br.com.ixnorio.igreja.activities.igreja.IgrejaInfo
import br.com.ixnorio.igreja.activities.webview.WebViewFragment
import br.com.ixnorio.igreja.activities.webview.WebViewFragmentChat
import br.com.ixnorio.igreja.utils.Prefs

class AoVivoPagerAdapter(
    val context: Context,
    val infoIgreja: IgrejaInfo,
    private val usuarioLogado: Boolean,
    private val estaAoVivo: Boolean,
    private val urlChat: String,
    private val flagChat: Boolean,
    private var callbackAbriuAlertChat: () -> Unit,
    fm: FragmentManager,
    private var sermonNote: SermonNote,
    private var sermonNoteViewModel: SermonNotesViewModel
) : FragmentStatePagerAdapter(fm) {

    private val titles = mutableListOf<String>()

    /**
     * Order here is tab order. Example: no chat, both external links set and a logged-out user
     * give titles of donations then Bible, so getCount returns 2.
     */
    init {
        if (flagChat) {
            titles.add(context.getString(R.string.aovivo_tab_chat))
        }
        if (infoIgreja.urlGatewayPagamentoExterno != null) {
            titles.add(context.getString(R.string.aovivo_tab_doacoes))
        }
        if (infoIgreja.urlBibliaExterna != null) {
            titles.add(context.getString(R.string.aovivo_tab_biblia))
        }
        if (usuarioLogado && estaAoVivo) {
            titles.add(context.getString(R.string.sermon_anotacao_toolbar2))
        }
    }

    override fun getItem(position: Int): Fragment {
        // Titles are matched by their text, so each branch must use the same resource as its add
        // in init.
        return when (titles[position]) {
            context.getString(R.string.aovivo_tab_biblia) -> {
                WebViewFragment.getInstance(infoIgreja.urlBibliaExterna ?: "")
            }
            context.getString(R.string.aovivo_tab_doacoes) -> {
                WebViewFragment.getInstance(getDoacaoUrl(infoIgreja))
            }
            context.getString(R.string.aovivo_tab_chat) -> {
                // Logged-out users get the chat variant that takes callbackAbriuAlertChat;
                // logged-in users get a plain web view.
                if (usuarioLogado) {
                    WebViewFragment.getInstance(urlChat)
                } else {
                    WebViewFragmentChat.getInstance(urlChat, callbackAbriuAlertChat)
                }
            }
            context.getString(R.string.sermon_anotacao_toolbar2) -> {
                SermonNoteFragment.getInstance(sermonNote, sermonNoteViewModel)
            }
            else -> WebViewFragment.getInstance(infoIgreja.urlBibliaExterna ?: "")
        }
    }

    override fun getCount(): Int {
        return titles.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }

    private fun getDoacaoUrl(igreja: IgrejaInfo): String {
        var doacaoUrl = igreja.urlGatewayPagamentoExterno
        if (doacaoUrl == null) {
            doacaoUrl = ""
        }
        // Credentials are appended only when a user is stored and the link passes isStreamAppUrl,
        // so other payment sites never receive the token.
        if (Prefs.getUser() != null) {
            if (isStreamAppUrl(doacaoUrl)) {
                doacaoUrl += "?user=" + Prefs.getUser()?.id + "&token=" + Prefs.getToken()
            }
        }
        return doacaoUrl
    }

    private fun isStreamAppUrl(url: String): Boolean {
        val uri = Uri.parse(url)
        if (!"https".equals(uri.scheme, ignoreCase = true)) {
            return false
        }
        // A missing host means no match; lowercasing makes the comparison case-insensitive.
        val host = uri.host?.lowercase() ?: return false
        // Bare domains and their subdomains match; the leading dot means igreja.streamapp.example
        // matches but xstreamapp.example does not.
        return listOf("streamapp.example", "streamapp-hml.example").any { domain ->
            host == domain || host.endsWith(".$domain")
        }
    }
}
