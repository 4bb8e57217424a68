package br.com.ixnorio.igreja.utils

import android.content.Context
import android.graphics.Color
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import br.com.ixnorio.igreja.R
import br.com.ixnorio.igreja.utils.dialogs.InpeaceAlertDialog
import com.google.gson.JsonParser
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import retrofit2.HttpException

/**
 * Makes the toolbar the screen's action bar, with the title in white and a back arrow that goes back.
 */
fun AppCompatActivity.initDarkToolbar(toolbar: Toolbar, titulo: String?) {
    setSupportActionBar(toolbar)
    supportActionBar?.title = titulo
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    toolbar.setTitleTextColor(Color.WHITE)
    toolbar.navigationIcon?.setTint(Color.WHITE)
    toolbar.setNavigationOnClickListener { onBackPressed() }
}

/**
 * Null when the text does not fit the pattern.
 */
fun getDate(data: String, pattern: String): Date? = data.getDate(pattern)

@JvmName("getDateOf")
fun String.getDate(pattern: String): Date? =
    try {
        SimpleDateFormat(pattern, Locale.getDefault()).parse(this)
    } catch (e: Exception) {
        null
    }

fun getDataAtual(context: Context): String =
    SimpleDateFormat(context.getString(R.string.date_parse_format), Locale.getDefault()).format(Date())

fun formatDataToString(data: Date, context: Context): String = data.formatDataToString(context)

@JvmName("formatDataToStringOf")
fun Date.formatDataToString(context: Context): String =
    SimpleDateFormat(context.getString(R.string.data_format_dia_mes_ano), Locale.getDefault()).format(this)

/**
 * 0 is Sunday, 6 is Saturday.
 */
fun mapIntToDia(dia: Int, context: Context): String = context.resources.getStringArray(R.array.dias_semana)[dia]

/**
 * The "message" of the server's JSON error body, or null when it has none.
 */
fun fetchMessage(e: HttpException): String? = e.fetchMessage()

@JvmName("fetchMessageOf")
fun HttpException.fetchMessage(): String? =
    try {
        JsonParser.parseString(response()?.errorBody()?.string()).asJsonObject["message"]?.asString
    } catch (ex: Exception) {
        null
    }

fun Context.displayAlertDialog(msg: String) = InpeaceAlertDialog(this).show("", msg)
