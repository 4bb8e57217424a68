/*
 * Receives the outcome of the Pix registration request. It closes the progress dialog and clears
 * fazendoInscricao in both cases. On success it opens PixPaymentActivity for a result with the
 * payment data; on failure it shows an error alert.
 */
package br.com.ixnorio.igreja.activities.eventos.eventopagamento

import android.app.ProgressDialog
import android.content.Intent

import br.com.ixnorio.igreja.R

import org.jetbrains.anko.alert

internal class PixEmAnaliseResultado(
    private val listener: PixEmAnaliseClickListener,
    private val dialog: ProgressDialog
) : (Boolean, String?, String?, String?, String?) -> Unit {
    override fun invoke(
        sucesso: Boolean,
        url: String?,
        validade: String?,
        chavePix: String?,
        mensagem: String?
    ) {
        dialog.dismiss()
        listener.activity.fazendoInscricao = false

        if (sucesso) {
            Intent(listener.activity, PixPaymentActivity::class.java).apply {
                // Extras go under the keys url, validade and chavePix, and null values are put as
                // they are.
                putExtra("url", url)
                putExtra("validade", validade)
                putExtra("chavePix", chavePix)
            }.let {
                listener.activity.startActivityForResult(it, listener.activity.REQUEST_CODE_PIX_RESULT)
            }
        } else {
            listener.activity.apply {
                // A null mensagem falls back to the evento_dinheiro_pagamento_fail string, so the
                // alert always has text.
                alert(
                    mensagem ?: getString(R.string.evento_dinheiro_pagamento_fail),
                    init = PixEmAnaliseErro
                ).show()
            }
        }
    }
}
