/*
 * Converts between "yyyy-MM-dd" date strings, a "MMM dd, yyyy" display form and epoch
 * milliseconds, and shifts dates or snaps them to week and month starts. Three formatters are
 * shared in the companion and use the device's default time zone; only ISO parsing builds its own
 * UTC formatter. The string-based helpers return their input unchanged when parsing fails.
 */
package com.selrerex.admin.ui.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class DateTimeUtils {
    companion object {
        private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        private val dateTimeFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
        private val displayFormat = SimpleDateFormat("MMM dd, yyyy", Locale.US)

        fun getTodayDateString(): String {
            return dateFormat.format(Date())
        }

        fun getTodayDateTimeIsoString(): String {
            return dateTimeFormat.format(Date())
        }

        fun adjustDate(dateStr: String, days: Int): String {
            return try {
                // Parsing is lenient by default, so "2024-02-30" is read as 2024-03-01 before the
                // shift. Adding to DAY_OF_YEAR carries across months and years: "2024-12-30" plus
                // 3 gives "2025-01-02".
                val date = dateFormat.parse(dateStr) ?: Date()
                val cal = Calendar.getInstance()
                cal.time = date
                cal.add(Calendar.DAY_OF_YEAR, days)
                dateFormat.format(cal.time)
            } catch (e: Exception) {
                dateStr
            }
        }

        fun getStartOfWeekString(dateStr: String): String {
            return try {
                val date = dateFormat.parse(dateStr) ?: Date()
                val cal = Calendar.getInstance()
                cal.time = date
                // The first weekday comes from the default locale. "2024-05-15", a Wednesday,
                // becomes "2024-05-12" where weeks start on Sunday and "2024-05-13" where they
                // start on Monday.
                cal.set(Calendar.DAY_OF_WEEK, cal.firstDayOfWeek)
                dateFormat.format(cal.time)
            } catch (e: Exception) {
                dateStr
            }
        }

        fun getStartOfMonthString(dateStr: String): String {
            return try {
                val date = dateFormat.parse(dateStr) ?: Date()
                val cal = Calendar.getInstance()
                cal.time = date
                cal.set(Calendar.DAY_OF_MONTH, 1)
                dateFormat.format(cal.time)
            } catch (e: Exception) {
                dateStr
            }
        }

        fun formatDisplayDate(dateStr: String): String {
            return try {
                val date = dateFormat.parse(dateStr) ?: return dateStr
                // "2024-05-01" becomes "May 01, 2024".
                displayFormat.format(date)
            } catch (e: Exception) {
                dateStr
            }
        }

        fun formatEpochMillisToDateString(millis: Long): String {
            return try {
                dateFormat.format(Date(millis))
            } catch (e: Exception) {
                ""
            }
        }

        fun formatEpochMillisToDisplayString(millis: Long): String {
            return try {
                displayFormat.format(Date(millis))
            } catch (e: Exception) {
                ""
            }
        }

        // The ISO string is interpreted as UTC
        fun getEpochMillisFromIsoString(isoStr: String): Long {
            return try {
                // A fresh formatter keeps the UTC zone off the shared dateTimeFormat, which
                // formats local time. A failed parse returns 0L, the same value that
                // "1970-01-01T00:00:00" yields.
                val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
                format.timeZone = TimeZone.getTimeZone("UTC")
                val date = format.parse(isoStr)
                date?.time ?: 0L
            } catch (e: Exception) {
                0L
            }
        }

        fun getCurrentEpochMillis(): Long {
            return System.currentTimeMillis()
        }
    }
}
