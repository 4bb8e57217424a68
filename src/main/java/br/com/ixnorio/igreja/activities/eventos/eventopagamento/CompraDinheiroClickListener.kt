package br.com.ixnorio.igreja.activities.eventos.eventopagamento

import android.view.View

import br.com.ixnorio.igreja.R

import org.jetbrains.anko.alert

/**
 * Shows the cash dialog. Its OK button and cancelling it both end the flow.
 */
internal class CompraDinheiroClickListener(val activity: EventoPagamentoActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val customView = activity.dialogoCompra(R.string.evento_dinheiro_mensagem)
        val dialog = activity.alert(CompraDinheiroAlert(this, customView)).show()
        customView.findViewById<View>(R.id.btnOk).setOnClickListener(CompraDinheiroOkClick(this, dialog))
    }
}
