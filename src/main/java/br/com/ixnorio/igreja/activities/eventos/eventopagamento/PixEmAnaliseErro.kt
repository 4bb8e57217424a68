/*
 * Gives the Pix error alert a single button with the platform OK label and a handler that does
 * nothing.
 */
package br.com.ixnorio.igreja.activities.eventos.eventopagamento

import android.content.DialogInterface

import org.jetbrains.anko.AlertBuilder

internal object PixEmAnaliseErro : (AlertBuilder<DialogInterface>) -> Unit {
    override fun invoke(builder: AlertBuilder<DialogInterface>) {
        builder.positiveButton(android.R.string.ok, PixEmAnaliseDismiss)
    }
}
