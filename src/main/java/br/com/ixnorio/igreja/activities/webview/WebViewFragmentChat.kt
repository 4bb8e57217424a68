package br.com.ixnorio.igreja.activities.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import br.com.ixnorio.igreja.R
import br.com.ixnorio.igreja.utils.dialogs.InpeaceAlertDialog

/**
 * The chat for a visitor: a touch on it opens an alert saying that chatting needs an account, and
 * callbackAbriuAlertChat runs when that alert is closed.
 */
class WebViewFragmentChat : WebViewFragment() {

    private var callbackAbriuAlertChat: () -> Unit = {}

    companion object {
        fun getInstance(url: String, callback: () -> Unit) = WebViewFragmentChat().apply {
            arguments = bundleOf("url" to url)
            callbackAbriuAlertChat = callback
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        super.onCreateView(inflater, container, savedInstanceState).apply {
            setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    InpeaceAlertDialog(context).show("", getString(R.string.aovivo_chat_login), callback = callbackAbriuAlertChat)
                }
                true
            }
        }
}
