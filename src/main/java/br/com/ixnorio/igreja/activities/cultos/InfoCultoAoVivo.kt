package br.com.ixnorio.igreja.activities.cultos

import android.content.Context
import org.jetbrains.anko.startActivity
import java.io.Serializable

data class InfoCultoAoVivo(
    val id: String? = null,
    val live: Boolean = false,
    val titulo: String? = null,
    val tituloCadastrado: String? = null,
    val coverLink: String? = null,
    val flagChat: Boolean = false,
    val canalChat: String? = null,
    val idYoutube: String? = null,
    val embeddedUrl: String? = null
) : Serializable

/**
 * Opens the player with the YouTube id when the service has one, else with its embedded URL; with
 * neither, no video extra is passed and the player closes.
 */
fun Context.abrirAoVivo(aoVivo: InfoCultoAoVivo, titulo: String) {
    val video = aoVivo.idYoutube?.let { "idYoutube" to it } ?: aoVivo.embeddedUrl?.let { "embeddedUrl" to it }
    startActivity<CultoAoVivoActivity>("aovivo" to aoVivo, "titulo" to titulo, *listOfNotNull(video).toTypedArray())
}
