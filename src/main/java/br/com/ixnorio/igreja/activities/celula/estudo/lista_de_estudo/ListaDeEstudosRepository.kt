/*
 * Fetches a church's study list through the API, sending the token as a Bearer header. The result
 * goes to the callback asynchronously, exactly once per call: null on a network failure, otherwise
 * the response body's estudos.
 */
package br.com.ixnorio.igreja.activities.celula.estudo.lista_de_estudo

import br.com.ixnorio.igreja.activities.celula.reuniao.Estudo
import br.com.ixnorio.igreja.api.API
import br.com.ixnorio.igreja.api.response.ResponseEstudo

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ListaDeEstudosRepository {

    private val api = API.create()

    fun pegaListaDeEstudo(token: String?, igrejaId: Int, callback: ((List<Estudo>?) -> Unit)) {
        api.pegaListaDeEstudo("Bearer $token", igrejaId).enqueue(object : Callback<ResponseEstudo> {
            override fun onFailure(call: Call<ResponseEstudo>, t: Throwable) {
                t.printStackTrace()
                callback.invoke(null)
            }

            override fun onResponse(call: Call<ResponseEstudo>, response: Response<ResponseEstudo>) {
                // Retrofit gives a null body for an error status, so those responses also reach
                // the callback as null.
                val estudo = response.body()
                callback.invoke(estudo?.estudos)
            }
        })
    }
}
