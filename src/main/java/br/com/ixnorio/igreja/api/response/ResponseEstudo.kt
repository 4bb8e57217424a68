/*
 * Wraps the list of Estudo items returned by pegaListaDeEstudo.
 */
package br.com.ixnorio.igreja.api.response

import br.com.ixnorio.igreja.activities.celula.reuniao.Estudo

class ResponseEstudo(val estudos: List<Estudo>)
