package com.welnovik.cowbook.util

import java.util.Calendar

/**
 * Moves the calendar to the given time and returns that date as day/month/year, the form of
 * R.string.dates. The calendar keeps the new time, so a date picker opened from it starts there.
 */
fun Calendar.convertMillisecondsToCalendar(milliseconds: Long): String {
    timeInMillis = milliseconds
    return "${get(Calendar.DAY_OF_MONTH)}/${get(Calendar.MONTH) + 1}/${get(Calendar.YEAR)}"
}

@JvmName("convertMillisecondsToCalendarOf")
fun convertMillisecondsToCalendar(calendar: Calendar, milliseconds: Long): String =
    calendar.convertMillisecondsToCalendar(milliseconds)
