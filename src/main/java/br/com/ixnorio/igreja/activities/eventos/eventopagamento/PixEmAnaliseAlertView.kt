/*
 * Only places the given custom view into the alert builder, with no buttons and no cancel handler.
 */
package br.com.ixnorio.igreja.activities.eventos.eventopagamento

import android.content.DialogInterface
import android.view.View

import org.jetbrains.anko.AlertBuilder

internal class PixEmAnaliseAlertView(private val customView: View) :
    (AlertBuilder<out DialogInterface>) -> Unit {
    override fun invoke(builder: AlertBuilder<out DialogInterface>) {
        builder.customView = customView
    }
}
