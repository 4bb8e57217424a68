/*
 * Application entry: after super.onCreate injects it, sets up Prefs, then the local database, then
 * the notification channels.
 */
package br.com.ixnorio.igreja

import br.com.ixnorio.igreja.database.local.LocalDB
import br.com.ixnorio.igreja.utils.Prefs
import br.com.ixnorio.igreja.utils.criaCanaisNotificacao
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class IgrejaApplication : Hilt_IgrejaApplication() {

    override fun onCreate() {
        super.onCreate()
        Prefs.init(this)
        LocalDB.init(this)
        criaCanaisNotificacao(this)
    }
}
