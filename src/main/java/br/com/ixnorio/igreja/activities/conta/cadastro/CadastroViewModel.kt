/*
 * Holds the signed-in user's registration fields for the form. Loading starts once, when the view
 * model is created. Edits to an answer are written into the loaded list.
 */
package br.com.ixnorio.igreja.activities.conta.cadastro

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import br.com.ixnorio.igreja.api.aoResponder
import br.com.ixnorio.igreja.api.API
import br.com.ixnorio.igreja.utils.Prefs
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class CadastroViewModel @Inject constructor(api: API) : ViewModel() {

    /**
     * The signed-in user's fields, the form's data. Empty when they cannot be fetched.
     */
    val campos = MutableLiveData<List<DynamicFields>>()

    init {
        // A missing user id is sent as 0.
        api.getCamposDinamicos("Bearer ${Prefs.token}", Prefs.user?.id ?: 0).aoResponder {
            campos.value = it?.body()?.data.orEmpty()
        }
    }

    fun alteraResposta(dynamicField: DynamicFields) {
        // Changes the stored item in place, without posting a new value, so observers are not
        // called. A field id absent from the list changes nothing.
        campos.value?.find { it.id == dynamicField.id }?.resposta = dynamicField.resposta
    }
}
