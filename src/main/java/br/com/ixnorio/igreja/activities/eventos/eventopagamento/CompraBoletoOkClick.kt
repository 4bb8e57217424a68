/*
 * Click handler for the boleto dialog's button. It dismisses the dialog first, then sets
 * RESULT_OK, returns to EventosActivity with FLAG_ACTIVITY_CLEAR_TOP and finishes the activity, as
 * cancelling in CompraBoletoAlert does.
 */
package br.com.ixnorio.igreja.activities.eventos.eventopagamento

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View

import br.com.ixnorio.igreja.activities.eventos.EventosActivity

internal class CompraBoletoOkClick(
    private val listener: CompraBoletoClickListener,
    private val alert: DialogInterface
) : View.OnClickListener {
    override fun onClick(v: View?) {
        alert.dismiss()
        listener.activity.setResult(Activity.RESULT_OK)
        val intent = Intent(listener.activity, EventosActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        listener.activity.startActivity(intent)
        listener.activity.finish()
    }
}
