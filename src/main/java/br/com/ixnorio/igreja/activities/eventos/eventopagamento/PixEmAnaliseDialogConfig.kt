/*
 * Makes the registration progress dialog cancelable by the user.
 */
package br.com.ixnorio.igreja.activities.eventos.eventopagamento

import android.app.ProgressDialog

internal object PixEmAnaliseDialogConfig : (ProgressDialog) -> Unit {
    override fun invoke(dialog: ProgressDialog) {
        dialog.setCancelable(true)
    }
}
