package br.com.ixnorio.igreja.api

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Enqueues the call. The callback gets the server's response, or null when no answer came.
 */
fun <T> Call<T>.aoResponder(callback: (Response<T>?) -> Unit) = enqueue(object : Callback<T> {
    override fun onFailure(call: Call<T>, t: Throwable) = callback(null)
    override fun onResponse(call: Call<T>, response: Response<T>) = callback(response)
})
