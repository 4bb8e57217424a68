/*
 * Wraps the API's cell endpoints and hands each reply to a callback, either as the data list or as
 * whether studies exist.
 */
package br.com.ixnorio.igreja.activities.celula

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import br.com.ixnorio.igreja.api.API
import br.com.ixnorio.igreja.api.aoResponder
import br.com.ixnorio.igreja.api.response.ResponseData
import br.com.ixnorio.igreja.api.response.ResponseEstudo

/**
 * Callbacks get null when a request fails or answers an error status.
 */
class CelulasViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * One API client per view model, shared by all three calls.
     */
    private val api = API.create()

    fun getCelulas(igreja: Int, token: String?, page: Int, limit: Int, callback: (List<Celula>?) -> Unit) {
        // A null token is sent as "Bearer null".
        api.getCelulas("Bearer $token", igreja, page, limit).aoResponder { callback(it?.body()?.data) }
    }

    fun getCelulasUsuario(token: String?, usuario: Int, callback: (List<Celula>?) -> Unit) {
        api.getCelulasUsuario("Bearer $token", usuario).aoResponder { callback(it?.body()?.data) }
    }

    fun temDisponibilidadeDeEstudo(token: String?, igreja: Int, callback: (Boolean) -> Unit) {
        // True only for a non-empty estudos list; a failed reply or a missing list gives false.
        api.pegaListaDeEstudo("Bearer $token", igreja).aoResponder { callback(!it?.body()?.estudos.isNullOrEmpty()) }
    }

}
