/*
 * Stand-in for the parts of Anko (org.jetbrains.anko, no longer served by any registry) that this app calls:
 * logging, starting activities and sharing, finding views, progress dialogs and alert builders.
 */
package org.jetbrains.anko

import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.util.Log
import android.view.View
import java.io.Serializable

interface AnkoLogger {
    val loggerTag: String
        get() = javaClass.simpleName.take(23)
}

fun AnkoLogger.info(message: Any?) {
    if (Log.isLoggable(loggerTag, Log.INFO)) Log.i(loggerTag, message?.toString() ?: "null")
}

/**
 * Only null, Int, Boolean, String and Serializable values are accepted, and anything else throws
 * IllegalArgumentException. Anko's own helper also takes types such as CharSequence, arrays and
 * Bundle, and it throws its AnkoException for the rest.
 */
inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) {
    val intent = Intent(this, T::class.java)
    params.forEach { (chave, valor) ->
        when (valor) {
            null -> intent.putExtra(chave, null as Serializable?)
            is Int -> intent.putExtra(chave, valor)
            is Boolean -> intent.putExtra(chave, valor)
            is String -> intent.putExtra(chave, valor)
            is Serializable -> intent.putExtra(chave, valor)
            else -> throw IllegalArgumentException("Extra $chave de tipo ${valor.javaClass.name} não suportado")
        }
    }
    startActivity(intent)
}

inline fun <reified T : View> Activity.find(id: Int): T = findViewById(id)

/**
 * This always returns true and lets an ActivityNotFoundException propagate. Anko instead catches
 * that exception and returns false.
 */
fun Context.share(text: String, subject: String = ""): Boolean {
    val intent = Intent(Intent.ACTION_SEND).setType("text/plain")
        .putExtra(Intent.EXTRA_SUBJECT, subject).putExtra(Intent.EXTRA_TEXT, text)
    startActivity(Intent.createChooser(intent, null))
    return true
}

fun Context.indeterminateProgressDialog(message: Int? = null, title: Int? = null, init: (ProgressDialog.() -> Unit)? = null) =
    indeterminateProgressDialog(message?.let { getString(it) }, title?.let { getString(it) }, init)

fun Context.indeterminateProgressDialog(message: CharSequence?, title: CharSequence? = null, init: (ProgressDialog.() -> Unit)? = null) =
    ProgressDialog(this).apply {
        isIndeterminate = true
        message?.let { setMessage(it) }
        title?.let { setTitle(it) }
        init?.invoke(this)
        show()
    }

interface AlertBuilder<out D : DialogInterface> {
    val ctx: Context
    var customView: View
    fun onCancelled(handler: (dialog: DialogInterface) -> Unit)
    fun positiveButton(buttonTextResource: Int, onClicked: (dialog: DialogInterface) -> Unit)
    fun build(): D
    fun show(): D
}

class AndroidAlertBuilder(override val ctx: Context) : AlertBuilder<AlertDialog> {
    private val builder = AlertDialog.Builder(ctx)

    override var customView: View
        get() = throw UnsupportedOperationException()
        set(value) { builder.setView(value) }

    override fun onCancelled(handler: (dialog: DialogInterface) -> Unit) {
        builder.setOnCancelListener(handler)
    }

    override fun positiveButton(buttonTextResource: Int, onClicked: (dialog: DialogInterface) -> Unit) {
        builder.setPositiveButton(buttonTextResource) { dialog, _ -> onClicked(dialog) }
    }

    fun setMessage(message: CharSequence) = builder.setMessage(message)

    override fun build(): AlertDialog = builder.create()

    override fun show(): AlertDialog = builder.show()
}

fun Context.alert(message: CharSequence, init: (AlertBuilder<DialogInterface>.() -> Unit)? = null): AlertBuilder<DialogInterface> =
    AndroidAlertBuilder(this).apply {
        setMessage(message)
        init?.invoke(this)
    }

fun Context.alert(init: AlertBuilder<DialogInterface>.() -> Unit): AlertBuilder<DialogInterface> = AndroidAlertBuilder(this).apply { init() }
