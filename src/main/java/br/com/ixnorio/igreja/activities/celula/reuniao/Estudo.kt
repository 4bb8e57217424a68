/*
 * Study reference in a meeting: nullable id and description.
 */
package br.com.ixnorio.igreja.activities.celula.reuniao

class Estudo(val id: Int?, val descricao: String?)
