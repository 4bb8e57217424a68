/*
 * String extensions that parse a raw date string and render it through a string resource, plus a
 * strict yyyy-MM-dd check.
 */
package br.com.ixnorio.igreja.utils.Extensions

import android.content.Context
import br.com.ixnorio.igreja.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

fun String.providesDateFormatOne(context: Context): String {
  val date = this.getDateFromApiRawString(context)
  // If parsing failed, date is null, and all four arguments passed to date_pattern_one are then
  // null.
  return context.getString(
    R.string.date_pattern_one,
    date?.getDayNumber(),
    date?.getMonthString(context),
    date?.getYearNumber(),
    date?.getTimeHoursMinutes(context),
  )
}

private fun String.getDateFromApiRawString(context: Context): Date? {
  return try {
    SimpleDateFormat(context.getString(R.string.date_parse_format)).parse(this)
  } catch (e: Exception) {
    e.printStackTrace()
    null
  }
}

fun String.isValidDate(): Boolean {
  val sdf = SimpleDateFormat("yyyy-MM-dd")
  // Same rules as DateHandler.isvalidDate with a fixed pattern: an empty string is valid, and
  // anything else needs three dash parts, a four-character first part and a strict parse.
  val result = if (this == "") {
    true
  } else {
    try {
      val datePart = this.split("-")
      if (datePart.size == 3 && datePart[0].length == 4) {
        sdf.isLenient = false
        sdf.parse(this)
        true
      } else {
        false
      }
    } catch (e: ParseException) {
      false
    }
  }
  return result
}
