/*
 * Church settings held as a Serializable record that can travel in intent extras; every field has
 * a default, so it can be built with no arguments.
 */
package br.com.ixnorio.igreja.activities.igreja

import java.io.Serializable

data class IgrejaInfo(
    val id: Int = 0,
    val codigo: String? = null,
    val descricao: String? = null,
    val urlAppleStore: String? = null,
    val urlGooglePlay: String? = null,
    val servicoStreaming: String? = null,
    val urlGatewayPagamentoExterno: String? = null,
    val urlBibliaExterna: String? = null,
    val termoCelula: String? = null,
    val termoCelulas: String? = null
) : Serializable
