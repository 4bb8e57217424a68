/*
 * Study content: description, body text and attached files.
 */
package br.com.ixnorio.igreja.activities.celula.estudo.responses

class ResponseEstudo(val descricao: String?, val conteudo: String?, val arquivos: List<ResponseArquivo>)
