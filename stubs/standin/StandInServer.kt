/*
 * Stand-in for the church's back-end and push servers, which can't be reached from here: a small HTTP server on this
 * machine (127.0.0.1) that stores what it is sent. Tests and the start example seed it with put/add and point the
 * app's API and push base URLs at it (the settings igreja.api.url and igreja.push.url).
 */
package standin

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.UUID

object StandInServer {
    private var server: HttpServer? = null
    private val documents = mutableMapOf<String, String>()
    private val collections = mutableMapOf<String, MutableList<JsonObject>>()
    private val failures = mutableMapOf<String, Pair<Int, String?>>()
    private var nextId = 1
    val requests: MutableList<String> = Collections.synchronizedList(mutableListOf())
    lateinit var baseUrl: String
        private set

    @Synchronized
    fun start(): String {
        if (server == null) {
            server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
                createContext("/") { troca -> synchronized(this@StandInServer) { atende(troca) } }
                start()
            }
            baseUrl = "http://127.0.0.1:${server!!.address.port}/"
        }
        System.setProperty("igreja.api.url", baseUrl)
        System.setProperty("igreja.push.url", baseUrl)
        return baseUrl
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
    }

    @Synchronized
    fun reset() {
        documents.clear(); collections.clear(); failures.clear(); requests.clear(); nextId = 1
    }

    @Synchronized
    fun put(path: String, json: String) {
        documents[normaliza(path)] = json
    }

    @Synchronized
    fun add(path: String, json: String): JsonObject = insere(normaliza(path), JsonParser.parseString(json).asJsonObject)

    @Synchronized
    fun items(path: String): List<JsonObject> = collections[normaliza(path)].orEmpty().toList()

    @Synchronized
    fun fail(pathPrefix: String, status: Int, message: String?) {
        failures[normaliza(pathPrefix)] = status to message
    }

    private fun normaliza(path: String) = "/" + path.substringBefore('?').trim('/')

    private fun agora(deslocamentoMs: Long = 0) =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(Date(System.currentTimeMillis() + deslocamentoMs))

    private fun insere(path: String, item: JsonObject): JsonObject {
        if (!item.has("id")) item.addProperty("id", nextId++)
        if (!item.has("dataCadastro")) item.addProperty("dataCadastro", agora())
        if (path.endsWith("/pix")) {
            item.addProperty("url", "${baseUrl}qrcode/${item["id"].asInt}.png")
            item.addProperty("chave", UUID.randomUUID().toString())
            item.addProperty("dataExpiracao", agora(30 * 60 * 1000))
            item.addProperty("status", "pendente")
        }
        collections.getOrPut(path) { mutableListOf() }.add(item)
        return item
    }

    private fun atende(troca: HttpExchange) {
        val path = normaliza(troca.requestURI.path)
        val metodo = troca.requestMethod
        requests.add("$metodo $path")
        val corpo = troca.requestBody.readBytes().toString(Charsets.UTF_8)
        val falha = failures.entries.firstOrNull { path.startsWith(it.key) }?.value
        if (falha != null) {
            return responde(troca, falha.first, JsonObject().apply { falha.second?.let { addProperty("message", it) } }.toString())
        }
        // An item is reached by id under its collection's path or a shorter one: anotacoes/3 is the note kept
        // under igrejas/293/anotacoes.
        val id = path.substringAfterLast('/')
        val pai = collections.keys.firstOrNull { colecao ->
            colecao.endsWith(path.substringBeforeLast('/')) && collections.getValue(colecao).any { it["id"]?.asString == id }
        } ?: ""
        val item = collections[pai]?.firstOrNull { it["id"]?.asString == id }
        when {
            metodo == "GET" && path in documents -> responde(troca, 200, documents.getValue(path))
            metodo == "GET" && path in collections -> {
                var lista: List<JsonObject> = collections.getValue(path)
                val query = troca.requestURI.query.orEmpty().split('&').associate { it.substringBefore('=') to it.substringAfter('=') }
                val page = query["page"]?.toIntOrNull()
                val limit = query["limit"]?.toIntOrNull()
                if (page != null && limit != null) lista = lista.drop((page - 1) * limit).take(limit)
                responde(troca, 200, dados(com.google.gson.JsonArray().apply { lista.forEach { add(it) } }))
            }
            metodo == "POST" -> responde(troca, 200, dados(insere(path, JsonParser.parseString(corpo.ifBlank { "{}" }).asJsonObject)))
            item == null -> responde(troca, 404, "{\"message\":\"Não encontrado\"}")
            metodo == "GET" -> responde(troca, 200, dados(item))
            metodo == "PUT" -> {
                JsonParser.parseString(corpo).asJsonObject.entrySet().forEach { (chave, valor) -> item.add(chave, valor) }
                responde(troca, 200, dados(item))
            }
            metodo == "DELETE" -> {
                collections.getValue(pai).remove(item)
                responde(troca, 200, "{}")
            }
            else -> responde(troca, 405, "{}")
        }
    }

    private fun dados(valor: com.google.gson.JsonElement) = JsonObject().apply { add("data", valor) }.toString()

    private fun responde(troca: HttpExchange, status: Int, json: String) {
        val bytes = json.toByteArray()
        troca.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        troca.sendResponseHeaders(status, bytes.size.toLong())
        troca.responseBody.use { it.write(bytes) }
    }
}
