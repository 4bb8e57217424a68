/*
 * A Serializable image reference with a nullable url.
 */
package br.com.ixnorio.igreja.api.response

import java.io.Serializable

data class Imagem(val url: String?) : Serializable
