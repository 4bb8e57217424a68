/*
 * User address; id defaults to 0, street and city to null.
 */
package br.com.ixnorio.igreja.activities.conta

data class EnderecoUsuario(val id: Int = 0, val logradouro: String? = null, val cidade: String? = null)
