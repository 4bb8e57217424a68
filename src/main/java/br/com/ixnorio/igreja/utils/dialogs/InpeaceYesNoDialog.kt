/*
 * Builds a two-button confirmation dialog from a horizontal layout and shows it at once; only the
 * negative button runs the caller's callback, and it dismisses the dialog first.
 */
package br.com.ixnorio.igreja.utils.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import br.com.ixnorio.igreja.R

/**
 * The view group is only the parent for inflation, so the layout's params resolve without the view
 * being attached to it.
 */
class InpeaceYesNoDialog(val context: Context, private val viewGroup: ViewGroup) {

    /**
     * The positive button only closes the dialog; the negative one closes it and runs the callback.
     */
    fun showHorizonal(title: String, msg: String, positiveText: String, negativeText: String,
                      callback: () -> Unit) {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_yes_no_horizontal, viewGroup, false)
        // The dialog is created before the buttons are wired so that their click listeners can
        // dismiss it.
        val dialog = AlertDialog.Builder(context).setView(view).create()
        view.findViewById<TextView>(R.id.tvYesNoTitulo).text = title
        view.findViewById<TextView>(R.id.tvYesNoMensagem).text = msg
        view.findViewById<Button>(R.id.btnYesNoPositivo).apply {
            text = positiveText
            setOnClickListener { dialog.dismiss() }
        }
        view.findViewById<Button>(R.id.btnYesNoNegativo).apply {
            text = negativeText
            setOnClickListener {
                dialog.dismiss()
                callback()
            }
        }
        dialog.show()
    }
}
