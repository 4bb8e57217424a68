/*
 * Tests EventoPagamentoActivity, opened for event 5 with 2 tickets and a fee, across its payment
 * buttons. The Pix path creates one charge on StandInServer and starts PixPaymentActivity for a
 * result. The test then replays that result, after which the payment screen sends the user to
 * EventosActivity with CLEAR_TOP and finishes with RESULT_OK. Boleto and dinheiro reach the same
 * exit through a dialog, whether it is confirmed or cancelled, and so does cartão when cancelled.
 * A refused Pix shows the server's message, or a default text when there is none.
 */
package br.com.ixnorio.igreja.activities.eventos.eventopagamento

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import br.com.ixnorio.igreja.R
import br.com.ixnorio.igreja.activities.eventos.Evento
import br.com.ixnorio.igreja.activities.eventos.EventosActivity
import br.com.ixnorio.igreja.aguardar
import br.com.ixnorio.igreja.iniciarServidor
import br.com.ixnorio.igreja.logar
import br.com.ixnorio.igreja.utils.Extensions.getTimeHoursMinutes
import br.com.ixnorio.igreja.utils.formatDataToString
import br.com.ixnorio.igreja.utils.getDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class EventoPagamentoActivityTest {

    private val app: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        iniciarServidor()
        logar()
    }

    private fun abrir() = Robolectric.buildActivity(EventoPagamentoActivity::class.java,
        Intent(app, EventoPagamentoActivity::class.java).putExtra("evento", Evento(5, "Retiro"))
            .putExtra("ingressos", 2).putExtra("taxas", 3.5)).setup().get()

    @Test
    fun pixAbreOPagamentoComQrValidadeEChave() {
        val activity = abrir()
        // The second tap comes right after the first; single() below checks that only one Pix
        // charge exists.
        activity.findViewById<View>(R.id.btnPix).performClick()
        activity.findViewById<View>(R.id.btnPix).performClick()
        aguardar { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val pedido = shadowOf(activity).nextStartedActivityForResult
        val cobranca = StandInServer.items("eventos/5/pix").single()
        assertEquals(2, cobranca["ingressos"].asInt)
        assertEquals("pendente", cobranca["status"].asString)
        // The Pix screen is started for a result with the activity's own REQUEST_CODE_PIX_RESULT.
        assertEquals(activity.REQUEST_CODE_PIX_RESULT, pedido.requestCode)

        val pix = Robolectric.buildActivity(PixPaymentActivity::class.java, pedido.intent).setup().get()
        // The expiry shown is dataExpiracao parsed with date_parse_format, rendered as time and
        // date into validade_codigo_pix.
        val validade = cobranca["dataExpiracao"].asString.getDate(app.getString(R.string.date_parse_format))!!
        assertEquals(app.getString(R.string.validade_codigo_pix, validade.getTimeHoursMinutes(app), validade.formatDataToString(app)),
            pix.findViewById<TextView>(R.id.textValidadeQr).text)
        assertEquals(cobranca["chave"].asString, pix.findViewById<TextView>(R.id.textChavePix).text)
        // The QR image is fetched by the charge id.
        aguardar { "GET /qrcode/${cobranca["id"].asInt}.png" in StandInServer.requests }

        // Copying puts the Pix key on the clipboard as the first clip item.
        pix.findViewById<View>(R.id.btnCopiarChave).performClick()
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals(cobranca["chave"].asString, clip.getItemAt(0).text)
        // Back from the Pix screen returns RESULT_OK without creating another charge, and the
        // payment screen is no longer in fazendoInscricao.
        pix.onBackPressed()
        assertEquals(Activity.RESULT_OK, shadowOf(pix).resultCode)
        assertTrue(StandInServer.items("eventos/5/pix").size == 1 && !activity.fazendoInscricao)

        // The Pix screen's answer closes the payment, back to the events.
        shadowOf(activity).receiveResult(pedido.intent, shadowOf(pix).resultCode, shadowOf(pix).resultIntent)
        val eventos = shadowOf(activity).nextStartedActivity
        assertEquals(EventosActivity::class.java.name, eventos.component?.className)
        assertTrue(eventos.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        assertTrue(activity.isFinishing && shadowOf(activity).resultCode == Activity.RESULT_OK)
    }

    @Test
    fun recusaDoServidorMostraSuaMensagemOuOTextoPadrao() {
        // Each pair is (server message, expected dialog text); a null message falls back to
        // evento_dinheiro_pagamento_fail.
        for ((mensagem, esperado) in listOf("Evento lotado" to "Evento lotado", null to app.getString(R.string.evento_dinheiro_pagamento_fail))) {
            StandInServer.fail("eventos/5/pix", 422, mensagem)
            val activity = abrir()
            activity.findViewById<View>(R.id.btnPix).performClick()
            // Waits until the request has finished and the error dialog is showing.
            aguardar { !activity.fazendoInscricao && ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
            assertEquals(esperado, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
            // Cleared so the next iteration's getLatestAlertDialog cannot return this dialog.
            ShadowAlertDialog.reset()
        }
    }

    @Test
    fun boletoDinheiroECartaoVoltamAosEventos() {
        // Boleto and dinheiro are tried both confirmed and cancelled, cartão only cancelled; every
        // case must end at the events list.
        for ((botao, ok) in listOf(R.id.btnBoleto to true, R.id.btnBoleto to false,
                R.id.btnDinheiro to true, R.id.btnDinheiro to false, R.id.btnCartao to false)) {
            val activity = abrir()
            activity.findViewById<View>(botao).performClick()
            val dialogo = ShadowAlertDialog.getLatestAlertDialog()
            if (ok) dialogo.findViewById<View>(R.id.btnOk).performClick() else dialogo.cancel()
            // Runs work posted to the main looper after the dialog closes, before the started
            // activity is read.
            shadowOf(Looper.getMainLooper()).idle()
            val eventos = shadowOf(activity).nextStartedActivity
            assertEquals(EventosActivity::class.java.name, eventos.component?.className)
            assertTrue(eventos.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
            assertTrue(activity.isFinishing && shadowOf(activity).resultCode == Activity.RESULT_OK)
        }
    }
}
