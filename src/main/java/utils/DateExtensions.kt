package utils

import ru.renrador.myalarm.utils.DateUtil

/** A server date-time string in milliseconds (DateUtil's formats); null gives 0. */
fun String?.toMillis(): Long = DateUtil.getTimestampFullFromDateString(this)
