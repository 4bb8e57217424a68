/*
 * Lets Room store dates as text in day/month/year/time form, using the default locale and time
 * zone and mapping null to null.
 */
package br.com.ixnorio.igreja.database.converter

import androidx.room.TypeConverter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateConverter {


    @TypeConverter
    fun stringToDate(string: String?) =
            string?.run { SimpleDateFormat("dd/MM/yyyy/HH:mm:ss", Locale.getDefault()).parse(this) }

    @TypeConverter
    fun DateToString(date: Date?) = date?.run { SimpleDateFormat("dd/MM/yyyy/HH:mm:ss", Locale.getDefault()).format(this) }
}
