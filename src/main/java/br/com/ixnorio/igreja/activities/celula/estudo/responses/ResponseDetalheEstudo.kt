/*
 * Reply wrapper holding one study, or null when absent.
 */
package br.com.ixnorio.igreja.activities.celula.estudo.responses

class ResponseDetalheEstudo(val estudo: ResponseEstudo?)
