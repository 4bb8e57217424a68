package br.com.ixnorio.igreja.activities.eventos.eventopagamento

import br.com.ixnorio.igreja.activities.eventos.Evento

/**
 * What is being paid: the event, the number of tickets and the fees.
 */
data class EventoBusiness(val evento: Evento, val ingressos: Int, val taxas: Double)
