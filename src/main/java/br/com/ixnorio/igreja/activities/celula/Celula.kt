/*
 * List item for a cell; id defaults to 0 and name to null.
 */
package br.com.ixnorio.igreja.activities.celula

data class Celula(val id: Int = 0, val nome: String? = null)
