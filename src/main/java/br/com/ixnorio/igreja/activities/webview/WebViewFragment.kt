/*
 * Builds a JavaScript-enabled WebView in code and loads the URL from the fragment's arguments;
 * subclasses reuse this view through super.onCreateView.
 */
package br.com.ixnorio.igreja.activities.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

/**
 * Shows the page at the "url" argument inside the app.
 */
open class WebViewFragment : Fragment() {

    companion object {
        /**
         * Keeping the URL in arguments lets a recreated fragment load it again.
         */
        fun getInstance(url: String) = WebViewFragment().apply { arguments = bundleOf("url" to url) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(requireContext()).apply {
            settings.javaScriptEnabled = true
            // With a WebViewClient set, links open inside this view rather than in another app.
            webViewClient = WebViewClient()
            loadUrl(requireArguments().getString("url") ?: "")
        }
}
