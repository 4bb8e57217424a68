/*
 * Shows a Pix payment screen: the QR code image is loaded from the "url" extra with Glide, the
 * expiry time and date are derived from the "validade" extra, and the "chavePix" key can be copied
 * to the clipboard. Leaving with back reports RESULT_OK to the caller.
 */
package br.com.ixnorio.igreja.activities.eventos.eventopagamento

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import br.com.ixnorio.igreja.R
import br.com.ixnorio.igreja.databinding.ActivityPixPaymentBinding
import br.com.ixnorio.igreja.utils.Extensions.getTimeHoursMinutes
import br.com.ixnorio.igreja.utils.formatDataToString
import br.com.ixnorio.igreja.utils.getDate
import br.com.ixnorio.igreja.utils.initDarkToolbar
import com.bumptech.glide.Glide

class PixPaymentActivity : AppCompatActivity() {
    /**
     * Lazy, so inflation happens on first use in onCreate, once layoutInflater is usable.
     */
    val binding: ActivityPixPaymentBinding by lazy {
        ActivityPixPaymentBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        initDarkToolbar(binding.toolbar, getString(R.string.evento_ticket_label_ingressos))

        val url = this.intent.getStringExtra("url")
        val validade = intent.getStringExtra("validade")
        val chavePix = this.intent.getStringExtra("chavePix")

        // Null validade or a failed parse leaves data and hora null, and they are still passed
        // into the expiry string.
        val data = validade?.let { getDate(it, getString(R.string.date_parse_format))?.formatDataToString(this) }
        val hora = validade?.let {getDate(it, getString(R.string.date_parse_format)) }?.getTimeHoursMinutes(this)

        Glide.with(this)
            .load(url)
            .into(binding.qrCode)

        binding.textValidadeQr.text = getString(R.string.validade_codigo_pix, hora, data)
        binding.textChavePix.text = chavePix
        binding.btnCopiarChave.setOnClickListener {
            val clipboardManager = this.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            // The key serves as both clip label and text.
            val clipData = ClipData.newPlainText(chavePix, chavePix)
            clipboardManager.setPrimaryClip(clipData)

            Toast.makeText(this, "Chave copiada", Toast.LENGTH_SHORT).show()
        }

    }

    override fun onBackPressed() {
        // Must run before super, which finishes the activity by default.
        setResult(RESULT_OK)
        super.onBackPressed()
    }
}
