/*
 * Signed-in user's profile, with all fields defaulted. It is Serializable, so it can travel in an
 * Intent or Bundle. It carries the image, the card flag and the user's church.
 */
package br.com.ixnorio.igreja.activities.conta

import br.com.ixnorio.igreja.activities.igreja.IgrejaInfo
import br.com.ixnorio.igreja.api.response.Imagem
import java.io.Serializable

data class Usuario(
    val id: Int = 0,
    val nome: String? = null,
    val sobrenome: String? = null,
    val email: String? = null,
    val ocupacao: String? = null,
    val image: Imagem? = null,
    val flagAtivarCarteirinha: Boolean? = null,
    val igreja: IgrejaInfo? = null
) : Serializable
