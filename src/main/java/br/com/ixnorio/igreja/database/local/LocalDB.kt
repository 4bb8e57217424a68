/*
 * Holds the single app-wide IgrejaDatabase; init must run first, because reading igrejaDatabase
 * before that throws.
 */
package br.com.ixnorio.igreja.database.local

import android.content.Context
import br.com.ixnorio.igreja.database.IgrejaDatabase

object LocalDB {
    lateinit var igrejaDatabase: IgrejaDatabase

    fun init(context: Context) {
        igrejaDatabase = IgrejaDatabase.getDatabase(context)
    }
}
