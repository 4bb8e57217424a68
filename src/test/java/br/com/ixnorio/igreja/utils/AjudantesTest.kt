/*
 * Robolectric tests for the app's helpers: strict date validation and Portuguese date formatting,
 * CultosAdapter rows for recurring, dated and undated services, InpeaceAlertDialog layout and
 * dismissal order, and notification channels and ids. JUnit creates a new test instance for each
 * test method, so the activity field, the only Context these tests use, is rebuilt for every test.
 */
package br.com.ixnorio.igreja.utils

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import br.com.ixnorio.igreja.R
import br.com.ixnorio.igreja.activities.cultos.Culto
import br.com.ixnorio.igreja.activities.cultos.Recorrencia
import br.com.ixnorio.igreja.activities.videos.TwitchFullscreenActivity
import br.com.ixnorio.igreja.cultos.CultosAdapter
import br.com.ixnorio.igreja.utils.Extensions.isValidDate
import br.com.ixnorio.igreja.utils.Extensions.providesDateFormatOne
import br.com.ixnorio.igreja.utils.dialogs.InpeaceAlertDialog
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AjudantesTest {

    private val activity = Robolectric.buildActivity(TwitchFullscreenActivity::class.java).setup().get()

    @Test
    fun datasValidasEFormatoDaApi() {
        // An empty string must pass both checks, so blank input counts as a valid date for the
        // DateHandler call and for the extension.
        listOf("2024-02-29", "").forEach {
            assertTrue(it, DateHandler.isvalidDate(it, "yyyy-MM-dd"))
            assertTrue(it, it.isValidDate())
        }
        // Strict rejection is expected here: 29 February of a non-leap year, month 13, a two-digit
        // year and plain text.
        listOf("2023-02-29", "2024-13-01", "24-01-01", "abc").forEach {
            assertFalse(it, DateHandler.isvalidDate(it, "yyyy-MM-dd"))
            assertFalse(it, it.isValidDate())
        }
        // The second call's result is not checked. It only has to return without throwing for text
        // that is no date.
        assertEquals("05 de Março de 2024 às 19:30", "2024-03-05T19:30:00".providesDateFormatOne(activity))
        "não é data".providesDateFormatOne(activity)
    }

    @Test
    fun cultosAdapterLigaRecorrenteDatadoESemHorario() {
        // The expected label below reads day 3 as Segundas, drops the seconds of 19:30:00 and ends
        // in a space.
        val recorrente = Culto(titulo = "Jovens", flagRecorrente = true, recorrenciaShow = Recorrencia(3, "19:30:00"))
        val datado = Culto(titulo = "Vigília", data = Date(1709640000000L)) // 2024-03-05T12:00:00Z
        val convidados = mutableListOf<Culto>()
        // The third service has neither recurrence nor date. The lambda records each Culto whose
        // invite button is clicked.
        val adapter = CultosAdapter(activity, listOf(recorrente, datado, Culto(titulo = "Sem")), 1) { convidados.add(it) }
        val linhas = (0..2).map { posicao ->
            adapter.onCreateViewHolder(FrameLayout(activity), 0).also { adapter.onBindViewHolder(it, posicao) }
        }
        assertEquals("Segundas às 19:30 ", linhas[0].horario?.text)
        assertEquals("05/03/2024 às 12:00", linhas[1].horario?.text)
        assertEquals(View.GONE, linhas[2].horario?.visibility)
        linhas[1].btnConvidar?.performClick()
        assertEquals(listOf(datado), convidados)
    }

    @Test
    fun alertaEscondeVaziosMantemOBotaoEFechaAntesDoCallback() {
        var aberto: Boolean? = null
        // The callback records whether the dialog is still showing when it runs. The false
        // expected after the click means the dialog is dismissed before the callback is called.
        InpeaceAlertDialog(activity).show("", "Mensagem") { aberto = ShadowDialog.getLatestDialog().isShowing }
        val dialogo = ShadowDialog.getLatestDialog()
        assertEquals(View.GONE, dialogo.findViewById<TextView>(R.id.titleTextview).visibility)
        assertEquals("Mensagem", dialogo.findViewById<TextView>(R.id.descriptionTextview).text)
        assertEquals(activity.getString(R.string.dialog_alert_ok), dialogo.findViewById<Button>(R.id.dialogButton).text)
        dialogo.findViewById<Button>(R.id.dialogButton).performClick()
        assertEquals(false, aberto)

        InpeaceAlertDialog(activity).show("Título", bttnMsg = "Fechar")
        val outro = ShadowDialog.getLatestDialog()
        assertEquals(View.GONE, outro.findViewById<TextView>(R.id.descriptionTextview).visibility)
        assertEquals("Fechar", outro.findViewById<Button>(R.id.dialogButton).text)
    }

    @Test
    fun cadaTipoDeNotificacaoTemSeuCanalESeuId() {
        val tipos = NotificationTypes.values()
        // The count of distinct results must equal the count of types, so no two types can share a
        // channel or an id.
        assertEquals(tipos.size, tipos.map { getChannelFromType(it) }.toSet().size)
        assertEquals(tipos.size, tipos.map { getNotificationIdFromType(it) }.toSet().size)
        assertEquals("CGSede_culto", getChannelFromType(NotificationTypes.CULTO))
        assertEquals(1, getNotificationIdFromType(NotificationTypes.CULTO))
        assertFalse(ValidationUtil.isHomologation())
    }
}
