/*
 * Declares the church REST endpoints and the push server endpoints as Retrofit interfaces, with
 * factories that build clients sharing one setup. Callers get a client from create, then either
 * await the suspend methods or enqueue a Call through aoResponder, whose callback the executor set
 * in retrofit runs on the main thread. Each client parses JSON with Gson and reads Date fields
 * with one custom deserializer, and PushAPI reuses that builder with its own base URL.
 */
package br.com.ixnorio.igreja.api

import android.os.Handler
import android.os.Looper
import br.com.ixnorio.igreja.BuildConfig
import br.com.ixnorio.igreja.activities.celula.Celula
import br.com.ixnorio.igreja.activities.celula.estudo.responses.ResponseDetalheEstudo
import br.com.ixnorio.igreja.activities.conta.EnderecoUsuario
import br.com.ixnorio.igreja.activities.conta.Usuario
import br.com.ixnorio.igreja.activities.conta.cadastro.DynamicFields
import br.com.ixnorio.igreja.activities.conta.contausuario.notes.SermonNote
import br.com.ixnorio.igreja.activities.cultos.ResponseAoVivo
import br.com.ixnorio.igreja.activities.eventos.Evento
import br.com.ixnorio.igreja.api.response.ResponseData
import br.com.ixnorio.igreja.api.response.ResponseEstudo
import br.com.ixnorio.igreja.firebase.PushDevice
import br.com.ixnorio.igreja.firebase.PushTopic
import br.com.ixnorio.igreja.pagamento.QrCodePagamento
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

interface API {

    /**
     * Suspend methods that return a body type throw HttpException on a non-2xx status; those
     * returning Response hand the status to the caller instead.
     */
    @GET("igrejas/{igreja}/anotacoes")
    suspend fun getSermonNotes(@Header("Authorization") token: String, @Path("igreja") igreja: String): SermonNote.ResponseSermonNoteList?

    @POST("igrejas/{igreja}/anotacoes")
    suspend fun insertSermonNote(@Header("Authorization") token: String, @Path("igreja") igreja: String, @Body nota: Map<String, String>): SermonNote.ResponseSermonNote?

    @PUT("anotacoes/{id}")
    suspend fun updateSermonNote(@Header("Authorization") token: String, @Path("id") id: String, @Body nota: Map<String, String>): Response<SermonNote.ResponseSermonNote>

    /**
     * Response<Unit> lets the caller check whether a delete succeeded when the answer has no body
     * to decode.
     */
    @DELETE("anotacoes/{id}")
    suspend fun deleteSermonNote(@Header("Authorization") token: String, @Path("id") id: String): Response<Unit>

    /**
     * Methods returning Call do nothing until they are enqueued or executed; aoResponder enqueues
     * them.
     */
    @GET("igrejas/{igreja}/estudos")
    fun pegaListaDeEstudo(@Header("Authorization") token: String, @Path("igreja") igreja: Int): Call<ResponseEstudo>

    @GET("igrejas/{igreja}/estudos/{estudo}")
    fun pegaDetalheDeUmEstudo(@Header("Authorization") token: String, @Path("igreja") igreja: Int, @Path("estudo") estudo: Int): Call<ResponseDetalheEstudo>

    /**
     * Like getNotificacoes, this is sent without the Authorization header the other calls carry.
     */
    @GET("igrejas/{igreja}/aovivo")
    fun getAoVivo(@Path("igreja") igreja: Int): Call<ResponseAoVivo>

    /**
     * page and limit go in the query string, so page 2 with limit 10 appends ?page=2&limit=10.
     */
    @GET("igrejas/{igreja}/celulas")
    fun getCelulas(@Header("Authorization") token: String, @Path("igreja") igreja: Int, @Query("page") page: Int, @Query("limit") limit: Int): Call<ResponseData<List<Celula>>>

    @GET("usuarios/{id}/celulas")
    fun getCelulasUsuario(@Header("Authorization") token: String, @Path("id") id: Int): Call<ResponseData<List<Celula>>>

    @GET("usuarios/{id}")
    fun getUsuario(@Header("Authorization") token: String, @Path("id") id: Int): Call<ResponseData<Usuario>>

    @GET("usuarios/{id}/enderecos")
    fun getEnderecos(@Header("Authorization") token: String, @Path("id") id: Int): Call<ResponseData<List<EnderecoUsuario>>>

    @GET("usuarios/{id}/campos")
    fun getCamposDinamicos(@Header("Authorization") token: String, @Path("id") id: Int): Call<ResponseData<List<DynamicFields>>>

    /**
     * The registrations arrive as Evento items inside ResponseData's data field.
     */
    @GET("usuarios/{id}/inscricoes")
    fun getInscricoes(@Header("Authorization") token: String, @Path("id") id: Int): Call<ResponseData<List<Evento>>>

    @GET("igrejas/{igreja}/gateway-cartao")
    fun getGatewayCartao(@Header("Authorization") token: String, @Path("igreja") igreja: Int): Call<ResponseData<JsonObject>>

    @GET("igrejas/{igreja}/notificacoes")
    fun getNotificacoes(@Path("igreja") igreja: Int): Call<ResponseData<List<JsonObject>>>

    /**
     * JvmSuppressWildcards keeps a wildcard out of the body's JVM parameter type, since Retrofit
     * rejects wildcards in parameter types.
     */
    @POST("eventos/{id}/pix")
    fun inscricaoEventoPix(@Header("Authorization") token: String, @Path("id") id: Int, @Body inscricao: Map<String, @JvmSuppressWildcards Any?>): Call<ResponseData<QrCodePagamento>>

    companion object {
        // Checks the igreja.api.url system property first, and each call builds a new Retrofit
        // client.
        fun create(): API = retrofit(System.getProperty("igreja.api.url") ?: BuildConfig.domain).create(API::class.java)

        // Retrofit rejects a base URL whose path lacks a trailing slash, so one is added: a base
        // ending in /v1 becomes /v1/, and igrejas/7/aovivo resolves under it. Callbacks are posted
        // to the main looper, so aoResponder callers can update views directly.
        fun retrofit(url: String): Retrofit = Retrofit.Builder()
            .baseUrl(if (url.endsWith("/")) url else "$url/")
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().registerTypeAdapter(Date::class.java, JsonDeserializer { json, _, _ ->
                // The API's dates are clock times: read as UTC, the adapters that format in UTC show them unchanged.
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(json.asString)
            }).create()))
            .build()
    }
}

/**
 * The push server, at BuildConfig.pushApiUrl unless the setting igreja.push.url points elsewhere.
 */
interface PushAPI {

    @POST("devices")
    fun registraDispositivo(@Body device: PushDevice): Call<JsonObject>

    /**
     * Each call sets one topic's active flag for the given token.
     */
    @POST("topics")
    fun inscreveTopico(@Body topic: PushTopic): Call<JsonObject>

    @POST("unsubscribe")
    fun cancelaInscricao(@Body email: Map<String, String>): Call<JsonObject>

    companion object {
        // Goes through API.retrofit, so push calls share the slash handling, the main-thread
        // callbacks and the date reader.
        fun create(): PushAPI =
            API.retrofit(System.getProperty("igreja.push.url") ?: BuildConfig.pushApiUrl).create(PushAPI::class.java)
    }
}
