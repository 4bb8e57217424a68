/*
 * Generic envelope whose nullable data field carries the response payload.
 */
package br.com.ixnorio.igreja.api.response

data class ResponseData<T>(val data: T?)
