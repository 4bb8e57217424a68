/*
 * On dialog cancel, sets RESULT_OK on the payment activity and starts EventosActivity with
 * FLAG_ACTIVITY_CLEAR_TOP, which closes screens above an existing instance in the task. Then it
 * finishes the payment activity.
 */
package br.com.ixnorio.igreja.activities.eventos.eventopagamento

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent

import br.com.ixnorio.igreja.activities.eventos.EventosActivity

internal class CartaoEmAnaliseCancelado(private val alert: CartaoEmAnaliseAlert) :
    (DialogInterface) -> Unit {
    override fun invoke(it: DialogInterface) {
        alert.activity.setResult(Activity.RESULT_OK)
        val intent = Intent(alert.activity, EventosActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        alert.activity.startActivity(intent)
        alert.activity.finish()
    }
}
