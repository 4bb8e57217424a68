/*
 * Hands the study list request straight to its repository without caching or holding state. The
 * callback gets the repository's result unchanged.
 */
package br.com.ixnorio.igreja.activities.celula.estudo.lista_de_estudo

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import br.com.ixnorio.igreja.activities.celula.reuniao.Estudo

class ListaDeEstudosViewModel(application: Application) : AndroidViewModel(application) {

    val app: Application = application

    val repository = ListaDeEstudosRepository()

    fun pegaListaDeEstudo(token: String?, igrejaId: Int, callback: ((List<Estudo>?) -> Unit)) {
        repository.pegaListaDeEstudo(token, igrejaId, callback)
    }
}
