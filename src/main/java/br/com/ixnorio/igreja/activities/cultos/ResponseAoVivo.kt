/*
 * Pairs a nullable InfoCultoAoVivo with a nullable mutable list of Culto, as getAoVivo's response
 * body.
 */
package br.com.ixnorio.igreja.activities.cultos

data class ResponseAoVivo(val cultoAoVivo: InfoCultoAoVivo?, val cultos: MutableList<Culto>?)
