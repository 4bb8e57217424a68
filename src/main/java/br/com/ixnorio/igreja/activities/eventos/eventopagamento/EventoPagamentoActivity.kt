/*
 * Collects payment for an event's tickets through four buttons: Pix, boleto and cash hand off to
 * listeners that receive this activity, and card shows an alert. The boleto and cash listeners
 * build their dialogs from dialogoCompra, and a result under REQUEST_CODE_PIX_RESULT comes back
 * through onActivityResult.
 */
package br.com.ixnorio.igreja.activities.eventos.eventopagamento

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import br.com.ixnorio.igreja.BaseActivity
import br.com.ixnorio.igreja.R
import br.com.ixnorio.igreja.activities.eventos.Evento
import br.com.ixnorio.igreja.activities.eventos.EventosActivity
import dagger.hilt.android.AndroidEntryPoint
import org.jetbrains.anko.alert

/**
 * Pays for an event's tickets. Takes the extras "evento" (Evento), "ingressos" (Int) and "taxas"
 * (Double).
 */
@AndroidEntryPoint
class EventoPagamentoActivity : BaseActivity() {

    /**
     * Only a result under this code with RESULT_OK ends the payment; any other result leaves the
     * screen open.
     */
    val REQUEST_CODE_PIX_RESULT = 1

    var fazendoInscricao = false

    val eventoViewModel: EventoPagamentoViewModel by viewModels()

    lateinit var eventoBusiness: EventoBusiness

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_evento_pagamento)
        // A missing "evento" extra makes the cast throw; missing ingressos and taxas default to 1
        // and 0.0.
        eventoBusiness = EventoBusiness(
            intent.getSerializableExtra("evento") as Evento,
            intent.getIntExtra("ingressos", 1),
            intent.getDoubleExtra("taxas", 0.0)
        )

        findViewById<View>(R.id.btnPix).setOnClickListener(PixEmAnaliseClickListener(this))
        findViewById<View>(R.id.btnBoleto).setOnClickListener(CompraBoletoClickListener(this))
        findViewById<View>(R.id.btnDinheiro).setOnClickListener(CompraDinheiroClickListener(this))
        findViewById<View>(R.id.btnCartao).setOnClickListener {
            alert(CartaoEmAnaliseAlert(this, TextView(this).apply { setText(R.string.evento_cartao_analise) })).show()
        }
    }

    /**
     * The Pix screen's RESULT_OK ends the payment as the boleto and cash OK buttons do.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_PIX_RESULT && resultCode == Activity.RESULT_OK) {
            // Set before finish so a caller that started this screen for a result receives
            // RESULT_OK.
            setResult(Activity.RESULT_OK)
            // With CLEAR_TOP, if EventosActivity is already in the stack, the screens above it
            // close and it comes to the top.
            startActivity(Intent(this, EventosActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
            finish()
        }
    }

    /**
     * The custom view of the boleto and cash dialogs: the message and an OK button.
     */
    fun dialogoCompra(mensagem: Int): View = layoutInflater.inflate(R.layout.dialog_evento_compra, null).apply {
        findViewById<TextView>(R.id.textMensagem).setText(mensagem)
    }
}
