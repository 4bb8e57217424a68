/*
 * Outcome wrapper: Success fills data, Error fills message, and the other stays null.
 */
package br.com.ixnorio.igreja.activities.conta.contausuario.notes

sealed class Resource<T>(val data: T? = null, val message: String? = null) {
    class Success<T>(data: T) : Resource<T>(data)
    class Error<T>(message: String?) : Resource<T>(message = message)
}
