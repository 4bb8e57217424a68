/*
 * Loads the account screen's data: the user, the user's addresses and the church's card gateway
 * id. Each item is kept in private mutable LiveData and exposed read-only. getInfoUsuario starts
 * two requests at once and chains the address request after the user reply.
 */
package br.com.ixnorio.igreja.activities.conta.contausuario

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import br.com.ixnorio.igreja.activities.conta.EnderecoUsuario
import br.com.ixnorio.igreja.activities.conta.Usuario
import br.com.ixnorio.igreja.api.aoResponder
import br.com.ixnorio.igreja.api.API
import br.com.ixnorio.igreja.utils.Prefs
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ContaViewModel @Inject constructor(private val api: API) : ViewModel() {

    /**
     * Writable only here; the getters below hand out the LiveData type so screens cannot post
     * values.
     */
    private val usuario = MutableLiveData<Usuario?>()
    private val enderecos = MutableLiveData<List<EnderecoUsuario>>()
    private val idGatewayCartao = MutableLiveData<Int?>()

    fun getUsuarioValue(): LiveData<Usuario?> = usuario
    fun getEnderecosValue(): LiveData<List<EnderecoUsuario>> = enderecos
    fun getIdGatewayCartao(): LiveData<Int?> = idGatewayCartao

    /**
     * A user that cannot be fetched is posted as null. The addresses are asked for only after the
     * fetched user is stored in Prefs, because the profile check reads Prefs.usuario.
     */
    fun getInfoUsuario() {
        // Token and id are read once, so the user and address requests use the same values even if
        // Prefs changes meanwhile.
        val token = "Bearer ${Prefs.token}"
        val id = Prefs.user?.id ?: 0
        api.getUsuario(token, id).aoResponder { resposta ->
            resposta?.body()?.data?.let { Prefs.user = it }
            usuario.value = resposta?.body()?.data
            // Runs whether or not the user request succeeded; a failed reply gives an empty list.
            api.getEnderecos(token, id).aoResponder { enderecos.value = it?.body()?.data.orEmpty() }
        }
        // Independent of the user chain, so its reply may arrive first.
        api.getGatewayCartao(token, Prefs.idIgreja360).aoResponder {
            // For data {"id": 3} this posts 3; a failed reply or a missing id posts null.
            idGatewayCartao.value = it?.body()?.data?.get("id")?.asInt
        }
    }
}
