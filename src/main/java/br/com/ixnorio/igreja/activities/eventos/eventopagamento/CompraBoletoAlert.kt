/*
 * Puts the custom view into the alert builder and adds a cancel handler. That handler leaves the
 * listener's activity for the events list: it sets RESULT_OK, starts EventosActivity with
 * FLAG_ACTIVITY_CLEAR_TOP and finishes the activity.
 */
package br.com.ixnorio.igreja.activities.eventos.eventopagamento

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View

import br.com.ixnorio.igreja.activities.eventos.EventosActivity

import org.jetbrains.anko.AlertBuilder

internal class CompraBoletoAlert(
    private val listener: CompraBoletoClickListener,
    private val customView: View
) : (AlertBuilder<DialogInterface>) -> Unit {
    override fun invoke(builder: AlertBuilder<DialogInterface>) {
        builder.customView = customView
        builder.onCancelled {
            // The result is set before finish so the caller that started this activity for a
            // result receives RESULT_OK.
            listener.activity.setResult(Activity.RESULT_OK)
            val intent = Intent(listener.activity, EventosActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            listener.activity.startActivity(intent)
            listener.activity.finish()
        }
    }
}
