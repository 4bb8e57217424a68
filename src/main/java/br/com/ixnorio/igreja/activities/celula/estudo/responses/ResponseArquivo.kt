/*
 * File attached to a study: its original name and its URL, both nullable.
 */
package br.com.ixnorio.igreja.activities.celula.estudo.responses

class ResponseArquivo(val originalName: String?, val url: String?)
