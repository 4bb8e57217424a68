/*
 * View model that fetches the church's live-service status and passes it to a callback.
 */
package br.com.ixnorio.igreja.activities.cultos

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import br.com.ixnorio.igreja.api.API
import br.com.ixnorio.igreja.api.aoResponder
import br.com.ixnorio.igreja.utils.Prefs

class CultosViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Passes null on network failure or on an error status.
     */
    fun getAoVivo(callback: (ResponseAoVivo?) -> Unit) {
        // Builds a new API client on each call.
        API.create().getAoVivo(Prefs.idIgreja360).aoResponder { callback(it?.body()) }
    }
}
