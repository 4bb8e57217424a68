/*
 * An empty interface that declares no methods.
 */
package br.com.ixnorio.igreja.activities.eventos.cartoes

interface CartoesDao
