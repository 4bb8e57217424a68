/*
 * On click, starts a paid Pix registration unless one is already running. It shows a cancelable
 * progress dialog and asks the view model to register the event id, tickets and fees held in
 * eventoBusiness.
 */
package br.com.ixnorio.igreja.activities.eventos.eventopagamento

import android.view.View

import br.com.ixnorio.igreja.R

import org.jetbrains.anko.indeterminateProgressDialog

internal class PixEmAnaliseClickListener(val activity: EventoPagamentoActivity) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // PixEmAnaliseResultado clears this flag, so repeated taps send only one request at a
        // time.
        if (!activity.fazendoInscricao) {
            val progress =
                activity.indeterminateProgressDialog(R.string.evento_inscricao_loading, init = PixEmAnaliseDialogConfig)
            activity.fazendoInscricao = true
            activity.eventoViewModel.fazerInscricaoEventoPagoPix(
                activity.eventoBusiness.evento.id,
                activity.eventoBusiness.ingressos,
                activity.eventoBusiness.taxas,
                PixEmAnaliseResultado(this, progress)
            )
        }
    }

}
