/*
 * Shows the title and the "externalId" extra as text; a missing extra prints as null.
 */
package br.com.ixnorio.igreja.activities.oracoes

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

class OracaoActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = "$title ${intent.getSerializableExtra("externalId")}" })
    }
}
