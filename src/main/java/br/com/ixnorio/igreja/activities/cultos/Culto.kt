/*
 * Service data for the schedule screens. A service has either a date or a list of weekly
 * recurrences, plus recorrenciaShow, the one chosen for display. Recorrencia formats its own time
 * for showing.
 */
package br.com.ixnorio.igreja.activities.cultos

import android.content.Context
import br.com.ixnorio.igreja.R
import br.com.ixnorio.igreja.api.response.Imagem
import br.com.ixnorio.igreja.utils.getDate
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class Culto(
    val titulo: String? = null,
    val data: Date? = null,
    val image: Imagem? = null,
    val flagRecorrente: Boolean = false,
    val recorrencias: List<Recorrencia>? = null,
    var recorrenciaShow: Recorrencia? = null
) : Serializable

/**
 * diaSemana runs from 0 (Sunday) to 6; hora is the API's "HH:mm:ss".
 */
data class Recorrencia(val diaSemana: Int = 0, val hora: String? = null) : Serializable {
    /**
     * Parses hora with getDate, then formats it with the hora_format string. A null hora or a null
     * parse result gives an empty string.
     */
    fun horaString(context: Context): String =
        hora?.getDate("HH:mm:ss")?.let { SimpleDateFormat(context.getString(R.string.hora_format), Locale.getDefault()).format(it) } ?: ""
}
