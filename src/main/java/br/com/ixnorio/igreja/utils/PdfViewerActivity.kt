/*
 * Shows a screen whose only content is a TextView displaying the "url" string extra from the
 * launching intent, which stays blank when that extra is absent.
 */
package br.com.ixnorio.igreja.utils

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

class PdfViewerActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = intent.getStringExtra("url") })
    }
}
