/*
 * Checks that a string is a dash-separated date with a four-character first part that parses
 * strictly under a given pattern; an empty string counts as valid.
 */
package br.com.ixnorio.igreja.utils

import java.text.ParseException
import java.text.SimpleDateFormat

class DateHandler {

    companion object {

        fun isvalidDate(
            dateString: String,
            dateFormat: String,
            aceitaDataVazia: Boolean = false
        ): Boolean {
            val sdf = SimpleDateFormat(dateFormat)

            val result = if (dateString == "") {
                true
            } else {
                try {
                    val datePart = dateString.split("-")
                    // The shape check runs before any parsing. "ab-cd-ef" fails on its
                    // two-character first part, while "abcd-1-2" reaches the strict parse and
                    // fails there.
                    if (datePart.size == 3 && datePart[0].length == 4) {
                        sdf.isLenient = false
                        sdf.parse(dateString)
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
    }
}
