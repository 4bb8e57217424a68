/*
 * Shows the activity's title and its "externalId" extra in a single text view; a missing extra
 * prints as null.
 */
package br.com.ixnorio.igreja.activities.noticias

import android.os.Bundle
import android.widget.TextView
import br.com.ixnorio.igreja.BaseActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class NoticiaActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = "$title ${intent.getSerializableExtra("externalId")}" })
    }
}
