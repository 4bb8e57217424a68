/*
 * Token, topic and active flag for a subscription, plus fixed identifiers.
 */
package br.com.ixnorio.igreja.firebase

class PushTopic (val token: String, val topic: String, val active: Boolean) {
    val identifier = "com.inpeace.cgsede.saopaulo"
    val type = "android"
}
