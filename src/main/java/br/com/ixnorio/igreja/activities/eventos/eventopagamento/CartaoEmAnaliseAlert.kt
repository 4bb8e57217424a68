/*
 * Puts the custom view into the alert builder. When the dialog is cancelled it runs
 * CartaoEmAnaliseCancelado, which reaches the activity through this object.
 */
package br.com.ixnorio.igreja.activities.eventos.eventopagamento

import android.content.DialogInterface
import android.view.View

import org.jetbrains.anko.AlertBuilder

internal class CartaoEmAnaliseAlert(
    val activity: EventoPagamentoActivity,
    private val customView: View
) : (AlertBuilder<out DialogInterface>) -> Unit {
    override fun invoke(builder: AlertBuilder<out DialogInterface>) {
        builder.customView = customView
        builder.onCancelled(CartaoEmAnaliseCancelado(this))
    }
}
