/*
 * Shows only the activity's title in a text view; the payment screen returns here with
 * FLAG_ACTIVITY_CLEAR_TOP.
 */
package br.com.ixnorio.igreja.activities.eventos

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

class EventosActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = title })
    }
}
