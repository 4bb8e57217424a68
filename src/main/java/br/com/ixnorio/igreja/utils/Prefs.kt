/*
 * Settings and session values live in one private SharedPreferences file whose name starts with
 * the build flavor, so each flavor keeps separate data. Every var delegates to Pref, which decodes
 * with Gson on each read and falls back to a per-property default when nothing is stored. init
 * must run before any property is touched, because prefs is lateinit. celulas is an in-memory list
 * that is never written to storage.
 */
package br.com.ixnorio.igreja.utils

import android.content.Context
import android.content.SharedPreferences
import br.com.ixnorio.igreja.BuildConfig
import br.com.ixnorio.igreja.activities.celula.Celula
import br.com.ixnorio.igreja.activities.conta.Usuario
import br.com.ixnorio.igreja.activities.igreja.IgrejaInfo
import com.google.gson.Gson
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * The app's stored settings and session. Each value is kept as JSON under its property's name.
 */
object Prefs {
    private lateinit var prefs: SharedPreferences
    private val gson = Gson()

    fun init(context: Context) {
        prefs = context.getSharedPreferences("${BuildConfig.FLAVOR}_prefs", Context.MODE_PRIVATE)
    }

    /**
     * tipo is the class Gson decodes into; the boxed classes from javaObjectType match T for the
     * Int and Boolean properties.
     */
    private class Pref<T>(private val tipo: Class<*>, private val padrao: T) : ReadWriteProperty<Any?, T> {
        @Suppress("UNCHECKED_CAST")
        override fun getValue(thisRef: Any?, property: KProperty<*>): T =
            prefs.getString(property.name, null)?.let { gson.fromJson(it, tipo) as T } ?: padrao

        /**
         * A null written here is stored as JSON null, which decodes back to null and so reads as
         * padrao. For example, setting notificacaoAoVivo to false stores false and reads back
         * false, while a key that was never set reads true.
         */
        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) =
            prefs.edit().putString(property.name, gson.toJson(value)).apply()
    }

    /**
     * JvmName renames the getter so it does not clash on the JVM with the explicit getToken
     * function below; user and idIgreja360 do the same.
     */
    @get:JvmName("token")
    var token: String? by Pref(String::class.java, null)
    fun getToken() = token

    @get:JvmName("user")
    var user: Usuario? by Pref(Usuario::class.java, null)
    fun getUser() = user
    val usuario: Usuario?
        get() = user

    @get:JvmName("idIgreja360")
    var idIgreja360: Int by Pref(Int::class.javaObjectType, BuildConfig.ID)
    fun getIdIgreja360() = idIgreja360

    var infoIgreja: IgrejaInfo? by Pref(IgrejaInfo::class.java, null)
    var carteirinha: String? by Pref(String::class.java, null)
    var carteirinhaMembro: Boolean by Pref(Boolean::class.javaObjectType, false)
    var primePushEmailToUnsubscribe: String by Pref(String::class.java, "")
    var notificacaoAoVivo: Boolean by Pref(Boolean::class.javaObjectType, true)
    var notificacaoEventos: Boolean by Pref(Boolean::class.javaObjectType, true)
    var notificacaoNoticias: Boolean by Pref(Boolean::class.javaObjectType, true)
    var notificacaoNova: Boolean by Pref(Boolean::class.javaObjectType, false)

    val celulas = mutableListOf<Celula>()
}
