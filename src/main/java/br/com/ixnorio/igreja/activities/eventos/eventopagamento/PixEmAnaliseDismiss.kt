/*
 * Empty button handler; the alert button just closes the dialog.
 */
package br.com.ixnorio.igreja.activities.eventos.eventopagamento

import android.content.DialogInterface

internal object PixEmAnaliseDismiss : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {}
}
