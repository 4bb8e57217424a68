package br.com.ixnorio.igreja.activities.cultos

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import br.com.ixnorio.igreja.api.API
import br.com.ixnorio.igreja.utils.Prefs
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CultosViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Passes null on network failure or on an error status.
     */
    fun getAoVivo(callback: (ResponseAoVivo?) -> Unit) {
        API.create().getAoVivo(Prefs.idIgreja360).enqueue(object : Callback<ResponseAoVivo> {
            override fun onFailure(call: Call<ResponseAoVivo>, t: Throwable) {
                callback.invoke(null)
            }

            override fun onResponse(call: Call<ResponseAoVivo>, response: Response<ResponseAoVivo>) {
                callback.invoke(response.body())
            }
        })
    }
}
