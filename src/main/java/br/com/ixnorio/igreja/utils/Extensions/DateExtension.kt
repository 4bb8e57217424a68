/*
 * Date extensions that format one part of a date as text in the device's default locale and time
 * zone. If formatting or the resource lookup throws, each one prints the stack trace and returns
 * "-", so callers never receive an exception.
 */
package br.com.ixnorio.igreja.utils.Extensions

import android.content.Context
import br.com.ixnorio.igreja.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

fun Date.getDayNumber(): String {
  return try {
    val dateFormat = SimpleDateFormat("dd", Locale.getDefault())
    dateFormat.timeZone = TimeZone.getDefault()
    dateFormat.format(this)
  } catch (e: Exception) {
    e.printStackTrace()
    "-"
  }
}

fun Date.getMonthString(context: Context): String {
  return try {
    val dateFormat = SimpleDateFormat("MM", Locale.getDefault())
    dateFormat.timeZone = TimeZone.getDefault()
    // "MM" yields "01" to "12", so subtracting one gives a zero-based index into mesesCompletos.
    // For example, "03" picks index 2, and an array that is too short ends in the catch and
    // returns "-".
    context.resources.getStringArray(R.array.mesesCompletos)[dateFormat.format(this).toInt() - 1]
  } catch (e: Exception) {
    e.printStackTrace()
    "-"
  }
}

fun Date.getMonthNumber(): String {
  return try {
    val dateFormat = SimpleDateFormat("MM", Locale.getDefault())
    dateFormat.timeZone = TimeZone.getDefault()
    dateFormat.format(this)
  } catch (e: Exception) {
    e.printStackTrace()
    "-"
  }
}

fun Date.getYearNumber(): String {
  return try {
    val dateFormat = SimpleDateFormat("yyyy", Locale.getDefault())
    dateFormat.timeZone = TimeZone.getDefault()
    dateFormat.format(this)
  } catch (e: Exception) {
    e.printStackTrace()
    "-"
  }
}

fun Date.getTimeHoursMinutes(context: Context): String {
  return try {
    // The pattern comes from the hora_format resource, so the hour layout follows whatever that
    // resource holds for the current configuration.
    val dateFormat =
        SimpleDateFormat(context.resources.getString(R.string.hora_format), Locale.getDefault())
    dateFormat.timeZone = TimeZone.getDefault()
    dateFormat.format(this)
  } catch (e: Exception) {
    e.printStackTrace()
    "-"
  }
}
