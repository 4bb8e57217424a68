/*
 * Each property looks its view up by id on every access; nothing is cached between reads.
 */
package kotlinx.android.synthetic.main.activity_culto_ao_vivo

import android.app.Activity
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import br.com.ixnorio.igreja.R

inline val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
inline val Activity.btnFullscreen: Button get() = findViewById(R.id.btnFullscreen)
