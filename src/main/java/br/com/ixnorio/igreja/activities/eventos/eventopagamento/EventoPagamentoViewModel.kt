package br.com.ixnorio.igreja.activities.eventos.eventopagamento

import androidx.lifecycle.ViewModel
import br.com.ixnorio.igreja.api.aoResponder
import br.com.ixnorio.igreja.api.API
import br.com.ixnorio.igreja.utils.Prefs
import br.com.ixnorio.igreja.utils.fetchMessage
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import retrofit2.HttpException

@HiltViewModel
class EventoPagamentoViewModel @Inject constructor(private val api: API) : ViewModel() {

    /**
     * Signs up for the event with a pending Pix charge. The callback gets (true, url, validade,
     * chave, null), or false with the server's message (null when it sent none or did not answer).
     */
    fun fazerInscricaoEventoPagoPix(
        eventId: Int,
        ingressos: Int,
        taxas: Double,
        callback: (Boolean, String?, String?, String?, String?) -> Unit
    ) {
        api.inscricaoEventoPix("Bearer ${Prefs.token}", eventId, mapOf("ingressos" to ingressos, "taxas" to taxas))
            .aoResponder { resposta ->
                val qrCode = resposta?.body()?.data
                if (qrCode != null) callback(true, qrCode.url, qrCode.dataExpiracao, qrCode.chave, null)
                else callback(false, null, null, null, resposta?.takeIf { !it.isSuccessful }?.let { HttpException(it).fetchMessage() })
            }
    }
}
