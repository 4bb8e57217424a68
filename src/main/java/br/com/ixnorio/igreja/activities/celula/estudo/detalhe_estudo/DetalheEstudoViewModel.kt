/*
 * Passes study detail requests unchanged to the repository it owns, so the activity does not call
 * the network layer directly; the result reaches the caller's callback exactly as the repository
 * delivers it.
 */
package br.com.ixnorio.igreja.activities.celula.estudo.detalhe_estudo

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import br.com.ixnorio.igreja.activities.celula.estudo.responses.ResponseEstudo

class DetalheEstudoViewModel(application : Application) : AndroidViewModel(application){

    val app = application
    val repository = DetalheEstudoRepository()

    fun pegaDetalheDeEstudo(token : String?, igrejaId : Int, estudoId : Int, callback: (ResponseEstudo?) -> Unit){
        repository.pegaDetalheDeUmEstudo(token, igrejaId, estudoId, callback)
    }
}
