package br.com.ixnorio.igreja.activities.conta

import androidx.lifecycle.ViewModel
import br.com.ixnorio.igreja.utils.Prefs
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class UsuarioViewModel @Inject constructor() : ViewModel() {

    /**
     * Ends the session: the signed-in user and the token are cleared.
     */
    fun logout() {
        Prefs.user = null
        Prefs.token = null
    }
}
