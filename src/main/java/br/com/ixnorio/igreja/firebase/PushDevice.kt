/*
 * Holds a device push token with a fixed app identifier and platform.
 */
package br.com.ixnorio.igreja.firebase

class PushDevice(val token: String) {
    val identifier = "com.inpeace.cgsede.saopaulo"
    val type = "android"
}
