/*
 * Parses ISO-style timestamp strings and turns them into display text and day comparisons. Most
 * parsing entry points try three patterns in turn: a microsecond fraction (cut to milliseconds by
 * trimFractionToMillis first), then a numeric zone offset, then plain seconds. The first and last
 * of these read the text as UTC. Parsed Dates go into a Calendar in the default zone, so day, hour
 * and same-day checks use the device's zone. Labels come from App.appResources or App.instance
 * string resources and from default-locale formatters, so those must be ready before any call.
 */
package ru.renrador.myalarm.utils

import ru.renrador.myalarm.App
import ru.renrador.myalarm.R
import java.text.DateFormat
import java.text.DateFormatSymbols
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateUtil {
    /**
     * Cuts a fraction of more than three digits to milliseconds, so "10:00:00.123456" parses as
     * 123 ms and not as 123456 ms.
     */
    @JvmStatic
    fun trimFractionToMillis(datetime: String): String = datetime.replace(Regex("(\\.\\d{3})\\d+"), "$1")

    /**
     * Null gives the localized unknown-date text. Otherwise the parsed millis are formatted as
     * day, full month name and year in the default zone and locale; "yyy" still prints a
     * four-digit year in full.
     */
    @JvmStatic
    fun getPaymentDate(dateString: String?): String {
        return if (dateString != null) {
            val timestamp = getTimestampFullFromDateString(dateString)
            val dateFormat = SimpleDateFormat("d MMMM yyy", Locale.getDefault())
            dateFormat.format(timestamp)
        } else {
            App.instance.getString(R.string.unknown_payment_date)
        }
    }

    /**
     * Returns epoch millis, or 0 for null. A ParseException from the first two patterns is
     * swallowed, but one from the last pattern reaches the caller.
     */
    @JvmStatic
    fun getTimestampFullFromDateString(datetime: String?): Long {
        if (datetime != null) {
            var date: Date? = null
            try {
                val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS", Locale.getDefault())
                format.timeZone = TimeZone.getTimeZone("UTC")
                date = format.parse(trimFractionToMillis(datetime))
            } catch (ignored: ParseException) {
            }

            if (date == null) {
                try {
                    // The zone set here only matters if the text has no offset; an offset such as
                    // +0300 in the text decides the instant.
                    val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault())
                    format.timeZone = TimeZone.getTimeZone("UTC")
                    date = format.parse(datetime)
                } catch (ignored: ParseException) {
                }

            }
            if (date == null) {
                val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
                format.timeZone = TimeZone.getTimeZone("UTC")
                date = format.parse(datetime)
            }

            val calendar = Calendar.getInstance()
            if (date != null) {
                calendar.time = date
            }

            return calendar.timeInMillis
        }
        return 0
    }

    /**
     * Both strings go through the same three-pattern chain and are then compared as calendar days
     * in the device zone. For example, 23:30 UTC and 00:30 UTC the next day are the same local day
     * at UTC+3, since both fall at 02:30 and 03:30 of one date. Null on either side gives false.
     */
    @JvmStatic
    fun isTheSameDay(datetime1: String?, datetime2: String?): Boolean {
        if (datetime1 != null && datetime2 != null) {
            var date1: Date? = null
            var date2: Date? = null
            val format0 = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS", Locale.getDefault())
            format0.timeZone = TimeZone.getTimeZone("UTC")
            val format1 = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
            format1.timeZone = TimeZone.getTimeZone("UTC")
            // This format keeps the default zone, so only the offset in the text fixes the
            // instant.
            val format2 = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault())
            try {
                date1 = format0.parse(trimFractionToMillis(datetime1))
            } catch (ignored: ParseException) {
            }
            if (date1 == null) {
                try {
                    date1 = format2.parse(datetime1)
                } catch (ignored: ParseException) {
                }
                if (date1 == null) {
                    date1 = format1.parse(datetime1)
                }
            }

            try {
                date2 = format0.parse(trimFractionToMillis(datetime2))
            } catch (ignored: ParseException) {
            }

            if (date2 == null) {
                try {
                    date2 = format2.parse(datetime2)
                } catch (ignored: ParseException) {
                }

                if (date2 == null) {
                    date2 = format1.parse(datetime2)
                }
            }
            val cal1 = Calendar.getInstance()
            val cal2 = Calendar.getInstance()
            // These dates are non-null here, because a failure in the last parse throws instead of
            // returning.
            cal1.time = date1!!
            cal2.time = date2!!

            return isTheSameDay(cal1, cal2)
        }
        return false
    }

    /**
     * Returns the short, locale-formatted time of day in the device zone. For example, 07:00:00
     * UTC shows as 10:00 at UTC+3 with a 24-hour locale.
     */
    @JvmStatic
    fun getTextOnlyTime(datetime: String?): String {
        var date: Date? = null
        if (datetime != null) {
            val format0 = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS", Locale.getDefault())
            format0.timeZone = TimeZone.getTimeZone("UTC")
            val format1 = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
            format1.timeZone = TimeZone.getTimeZone("UTC")
            val format2 = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault())

            try {
                date = format0.parse(trimFractionToMillis(datetime))
            } catch (ignored: ParseException) {
            }

            if (date == null) {
                try {
                    date = format2.parse(datetime)
                } catch (ignored: ParseException) {
                }

                if (date == null) {
                    date = format1.parse(datetime)
                }
            }
        }

        val cal = Calendar.getInstance()
        // A null datetime leaves date null and gives empty text, as the sibling helpers do.
        cal.time = date ?: return ""

        val timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault())
        var dateString = timeFormat.format(cal.time)
        // Swaps these two marker strings for AM and PM, so 12-hour output shows Latin markers.
        dateString = dateString.replace("ДП", "AM").replace("ПП", "PM")
        return dateString
    }

    /**
     * Null gives empty text. A time today gives only the short time. Any other day gives the day
     * number and a name from R.array.month_names.
     */
    @JvmStatic
    fun getDateForTask(datetime: String?): String {
        if (datetime == null) return ""
        var date: Date? = null
        val format0 = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS", Locale.getDefault())
        format0.timeZone = TimeZone.getTimeZone("UTC")
        val format1 = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        format1.timeZone = TimeZone.getTimeZone("UTC")
        val format2 = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault())
        try {
            date = format0.parse(trimFractionToMillis(datetime))
        } catch (ignored: ParseException) {
        }

        if (date == null) {
            try {
                date = format2.parse(datetime)
            } catch (ignored: ParseException) {
            }

            if (date == null) {
                date = format1.parse(datetime)
            }
        }

        val cal = Calendar.getInstance()
        cal.time = date!!

        var dateString: String
        if (isToday(cal.timeInMillis)) {
            val timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault())
            dateString = timeFormat.format(cal.time)
            dateString = dateString.replace("ДП", "AM").replace("ПП", "PM")
        } else {
            // Calendar.MONTH is zero-based, so day 5 of the third month gives "5 " followed by
            // month_names[2].
            dateString = cal[Calendar.DATE].toString() + " " + getMonthName(cal)
        }

        return dateString
    }

    /**
     * Builds the weekday name, a newline, then the day and lowercase month, and then the optional
     * time and year. The result goes into the mttask_repair_date format string. Only the
     * fractional and plain patterns are tried here, and both parse in the default zone.
     */
    @JvmStatic
    fun getTimeTextForTask(datetime: String?): String {
        if (datetime == null) return ""
        var date: Date? = null
        val format0 = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS", Locale.getDefault())
        val format1 = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        try {
            date = format0.parse(trimFractionToMillis(datetime))
        } catch (ignored: ParseException) {
        }

        if (date == null) {
            date = format1.parse(datetime)
        }

        val cal = Calendar.getInstance()
        // The current year is read before cal.time is replaced, for the year check below.
        val currentYear = cal[Calendar.YEAR]
        cal.time = date!!

        val year = cal[Calendar.YEAR]
        val day = cal[Calendar.DAY_OF_MONTH]
        val monthName = getMonthName2(cal)
        var dateString = "$day $monthName"
        val dayName = getDayOfWeekName(cal)

        val hour = cal[Calendar.HOUR_OF_DAY]
        val minute = cal[Calendar.MINUTE]

        // Midnight means the task has no time of day, so only the date is shown
        var timeStr = ""
        // Hour and minute come from the device zone, so only local midnight counts as having no
        // time.
        if (hour != 0 || minute != 0) {
            val timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault())
            timeStr = timeFormat.format(cal.time)
            timeStr = timeStr.replace("ДП", "AM").replace("ПП", "PM")
        }
        val format = App.appResources!!.getString(R.string.mttask_repair_date)
        if (timeStr.isNotEmpty()) {
            var yearName = ""
            // A year other than the current one adds ", " and that year after the time. A midnight
            // time adds neither, so the year only appears together with a time.
            if (currentYear != year) {
                yearName = ", $year"
            }
            timeStr = ", $timeStr$yearName"
        }
        // The resource must take one string argument. For 14:30 it receives the weekday, a comma,
        // a newline, then "5 ", the month and ", 14:30".
        dateString = String.format(format, "$dayName,\n$dateString$timeStr")
        return dateString
    }

    /**
     * Uses the calendar's long month display name in the default locale, lowercased. The !! throws
     * if the locale gives no name.
     */
    private fun getMonthName2(calendar: Calendar): String {
        return calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault())!!
            .lowercase(Locale.getDefault())
    }

    /**
     * week_days must start with the name for Sunday and have seven entries. DAY_OF_WEEK runs from
     * 1 (Sunday) to 7 and is shifted down to a zero-based index.
     */
    private fun getDayOfWeekName(calendar: Calendar): String {
        val resources = App.appResources
        val days = resources!!.getStringArray(R.array.week_days)
        val day = calendar[Calendar.DAY_OF_WEEK]
        return days[day - 1]
    }

    /**
     * month_names must list twelve names in calendar order, since Calendar.MONTH runs from 0 to
     * 11.
     */
    private fun getMonthName(calendar: Calendar): String {
        val resources = App.appResources
        val monthNames = resources!!.getStringArray(R.array.month_names)
        return monthNames[calendar[Calendar.MONTH]]
    }

    /**
     * LLLL gives the standalone full month name in the default zone and locale. Only its first
     * letter is title-cased and the rest is kept, so "january" becomes "January". An empty name
     * gives empty text.
     */
    fun getMonthNameFull(time: Long): String {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time

        val dateFormat = SimpleDateFormat("LLLL", Locale.getDefault())
        val monthName = dateFormat.format(calendar.time)
        val monthNameWithFirstLetter = StringBuilder()
        if (monthName.isNotEmpty()) {
            val firstLetter = monthName[0]
            val prettyFirstLetter: String
            if (Character.isLowerCase(firstLetter))
                prettyFirstLetter = firstLetter.titlecase(Locale.getDefault())
            else
                prettyFirstLetter = firstLetter.toString()
            monthNameWithFirstLetter.append(prettyFirstLetter).append(monthName.substring(1))
        }
        return monthNameWithFirstLetter.toString()
    }

    /**
     * Compares day of year and year, each in its own calendar's zone. All callers here build
     * calendars with Calendar.getInstance, so both are in the device zone.
     */
    fun isTheSameDay(cal1: Calendar, cal2: Calendar): Boolean {
        return cal1[Calendar.DAY_OF_YEAR] == cal2[Calendar.DAY_OF_YEAR] && cal1[Calendar.YEAR] == cal2[Calendar.YEAR]
    }

    /**
     * Gives the today or yesterday string. Any other day gives "day month, weekday", with names
     * from DateFormatSymbols in the default locale, lowercased, for example "5 march, tuesday".
     */
    @JvmStatic
    fun getTextDay(datetime: String?): String {
        if (datetime == null) return ""
        var date: Date? = null
        val format0 = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS", Locale.getDefault())
        format0.timeZone = TimeZone.getTimeZone("UTC")
        val format1 = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        format1.timeZone = TimeZone.getTimeZone("UTC")
        val format2 = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault())
        try {
            date = format0.parse(trimFractionToMillis(datetime))
        } catch (ignored: ParseException) {
        }

        if (date == null) {
            try {
                date = format2.parse(datetime)
            } catch (ignored: ParseException) {
            }

            if (date == null) {
                date = format1.parse(datetime)
            }
        }

        val cal = Calendar.getInstance()
        cal.time = date

        return when {
            isToday(cal.timeInMillis) -> {
                App.appResources!!.getString(R.string.text_today)
            }
            isYesterday(cal) -> {
                App.appResources!!.getString(R.string.text_yesterday)
            }
            else -> {
                "${cal[Calendar.DAY_OF_MONTH]} ${getMonthFull(cal[Calendar.MONTH])}, ${getDayOfWeek(cal[Calendar.DAY_OF_WEEK])}"
            }
        }
    }

    /**
     * Moves now back one calendar day rather than 24 hours, then compares days, so it still holds
     * across a daylight-saving shift.
     */
    @JvmStatic
    fun isYesterday(cal: Calendar): Boolean {
        val today = Calendar.getInstance()
        today.add(Calendar.DAY_OF_MONTH, -1)
        return isTheSameDay(today, cal)
    }

    private fun getMonth(month: Int): String {
        val month1 = DateFormatSymbols().months[month]
        val month2 = month1.substring(0, 3)
        return "$month2."
    }

    private fun getMonthFull(month: Int): String {
        return DateFormatSymbols().months[month].lowercase(Locale.getDefault())
    }

    /**
     * weekdays is indexed directly by Calendar.DAY_OF_WEEK (1 to 7), because index 0 of that array
     * is unused.
     */
    private fun getDayOfWeek(dayOfWeek: Int): String {
        return DateFormatSymbols().weekdays[dayOfWeek].lowercase(Locale.getDefault())
    }

    @JvmStatic
    fun isToday(millis: Long): Boolean {
        val cal = Calendar.getInstance()
        cal.timeInMillis = millis
        val today = Calendar.getInstance()
        return isTheSameDay(today, cal)
    }

    /**
     * Yesterday is found by adding exactly 86,400,000 ms and landing on today: 23:00 yesterday
     * plus 24 hours is 23:00 today. Other days show a two-digit day, the short month and the short
     * weekday.
     */
    fun getCalendarText(timeInMillis: Long): String {
        return if (isToday(timeInMillis)) {
            App.appResources!!.getString(R.string.text_today)
        } else if (isToday(timeInMillis + (24 * 60 * 60 * 1000))) {
            App.appResources!!.getString(R.string.text_yesterday)
        } else {
            val dateFormat = SimpleDateFormat("dd MMM, E", Locale.getDefault())
            dateFormat.format(timeInMillis)
        }
    }

    /**
     * Formats in UTC and appends a literal Z, dropping milliseconds. For example, 10:00 local at
     * UTC+3 becomes T07:00:00Z.
     */
    fun convertDateToISO(date: Date): String {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd\'T\'HH:mm:ss", Locale.getDefault())
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        return dateFormat.format(date) + "Z"
    }
}
