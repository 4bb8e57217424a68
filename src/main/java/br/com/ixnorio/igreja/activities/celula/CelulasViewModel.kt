package br.com.ixnorio.igreja.activities.celula

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import br.com.ixnorio.igreja.api.API
import br.com.ixnorio.igreja.api.response.ResponseData
import br.com.ixnorio.igreja.api.response.ResponseEstudo
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Callbacks get null when a request fails or answers an error status.
 */
class CelulasViewModel(application: Application) : AndroidViewModel(application) {

    private val api = API.create()

    fun getCelulas(igreja: Int, token: String?, page: Int, limit: Int, callback: (List<Celula>?) -> Unit) {
        api.getCelulas("Bearer $token", igreja, page, limit).enqueue(resposta { callback(it?.data) })
    }

    fun getCelulasUsuario(token: String?, usuario: Int, callback: (List<Celula>?) -> Unit) {
        api.getCelulasUsuario("Bearer $token", usuario).enqueue(resposta { callback(it?.data) })
    }

    fun temDisponibilidadeDeEstudo(token: String?, igreja: Int, callback: (Boolean) -> Unit) {
        api.pegaListaDeEstudo("Bearer $token", igreja).enqueue(resposta { callback(!it?.estudos.isNullOrEmpty()) })
    }

    private fun <T> resposta(callback: (T?) -> Unit) = object : Callback<T> {
        override fun onFailure(call: Call<T>, t: Throwable) = callback(null)
        override fun onResponse(call: Call<T>, response: Response<T>) = callback(response.body())
    }
}
