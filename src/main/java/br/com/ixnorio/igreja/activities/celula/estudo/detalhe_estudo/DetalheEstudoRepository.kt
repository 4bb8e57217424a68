/*
 * Makes one asynchronous study request per call and turns every outcome into a nullable
 * ResponseEstudo for the callback. A failure and a response without a body both give null.
 */
package br.com.ixnorio.igreja.activities.celula.estudo.detalhe_estudo

import br.com.ixnorio.igreja.activities.celula.estudo.responses.ResponseDetalheEstudo
import br.com.ixnorio.igreja.activities.celula.estudo.responses.ResponseEstudo
import br.com.ixnorio.igreja.api.API
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DetalheEstudoRepository {

    private val api : API = API.create()

    /**
     * The token is sent in the Authorization form with the "Bearer " prefix added here.
     */
    fun pegaDetalheDeUmEstudo(token : String?, igrejaId : Int, estudoId : Int, callback : (ResponseEstudo?) -> Unit){
        api.pegaDetalheDeUmEstudo("Bearer $token", igrejaId, estudoId)
            .enqueue(object : Callback<ResponseDetalheEstudo>{
                // A network or parsing failure prints its stack trace and reports null.
                override fun onFailure(call: Call<ResponseDetalheEstudo>, t: Throwable) {
                    t.printStackTrace()
                    callback.invoke(null)
                }
                override fun onResponse(
                    call: Call<ResponseDetalheEstudo>,
                    response: Response<ResponseDetalheEstudo>
                ) {
                    // Retrofit also calls this for error statuses; their body is null, so the
                    // callback gets null as well.
                    callback.invoke(response.body()?.estudo)
                }
            })
    }

}
