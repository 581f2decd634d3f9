/*
 * Turns durations and clock times into display strings. getNiceTime splits seconds into years,
 * days, hours, minutes and seconds, and words only the largest one or two units through string
 * resources; getTimeDifference feeds it the gap between two dates. The other methods format or
 * parse short clock times in the default locale, or render milliseconds in timer form.
 */
package com.selvavan.kopfrechner2.utils

import android.content.Context

import com.selvavan.kopfrechner2.R

import java.text.DateFormat
import java.text.ParseException
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtil {

    fun getNiceTime(totalTimeSeconds: Long, context: Context): String {
        val minutes = totalTimeSeconds / 60
        val hours = minutes / 60
        var days = hours / 24
        val years = days / 365

        val seconds = totalTimeSeconds % 60
        val minutesOfHour = minutes % 60
        val hoursOfDay = hours % 24
        val daysOfYear = days % 365

        var niceTime : String

        // Branches run from the largest nonzero unit down. For example, 3725 s is 1 h, 2 min and 5
        // s; it takes the hour branch, which gives the hour and minute texts and drops the
        // seconds. A year or more shows only the years.
        when {
            years > 0L ->
                niceTime = if (years == 1L) context.getString(R.string.year, years) else context.getString(R.string.year_plural, years)
            daysOfYear > 0L -> {
                niceTime = when {
                    daysOfYear > 1L -> context.getString(R.string.days, daysOfYear)
                    daysOfYear == 1L -> context.getString(R.string.day, daysOfYear)
                    else -> ""
                }
                // Hours are added to days only for up to three days, so 2 days 5 h shows both
                // units but 4 days 5 h shows only the days.
                niceTime += if (hoursOfDay > 1L && daysOfYear <= 3L) {
                    context.getString(R.string.hours, hoursOfDay)
                } else if (hoursOfDay == 1L && daysOfYear <= 3L) {
                    context.getString(R.string.hour, hoursOfDay)
                } else {
                    ""
                }
            }
            hoursOfDay > 0L -> {
                niceTime = when {
                    hoursOfDay > 1L -> context.getString(R.string.hours, hoursOfDay)
                    hoursOfDay == 1L -> context.getString(R.string.hour, hoursOfDay)
                    else -> ""
                }

                niceTime += if (minutesOfHour > 0L) context.getString(R.string.minutes_template, minutesOfHour) else ""
            }
            else -> {
                niceTime = if (minutesOfHour > 0L) context.getString(R.string.minutes_template, minutesOfHour) else ""
                // With input 0 both texts would be empty, so the seconds text is written anyway
                // and shows 0 seconds.
                niceTime += if (seconds > 0L || niceTime.isEmpty())
                        context.getString(R.string.seconds, seconds)
                    else ""
            }
        }

        return niceTime
    }

    fun getNiceTimeInTimerFormat(milliseconds: Long): String {
        val seconds = milliseconds / 1000
        val minutes = seconds / 60
        val hours = minutes / 60

        val secondsOfMinute = seconds % 60
        val minutesOfHour = minutes % 60
        // Hours wrap at 24, so 25 hours (90000000 ms) prints as 01:00:00. Under an hour, the
        // format drops to mm:ss.
        val hoursOfDay = hours % 24

        val niceTime: String

        when {
            hoursOfDay > 0L -> {
                niceTime = String.format("%02d:%02d:%02d", hoursOfDay, minutesOfHour, secondsOfMinute)
            }
            else -> niceTime = String.format("%02d:%02d", minutesOfHour, secondsOfMinute)
        }

        return niceTime
    }

    fun getTime(date: Date): String {
        return DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault()).format(date)
    }

    fun getTimeDifference(start: Date, finish: Date, context: Context): String {
        val durationInMilliseconds = finish.time - start.time
        // Integer division drops the milliseconds: 1999 ms counts as 1 second.
        val seconds = durationInMilliseconds / 1000
        return getNiceTime(seconds, context)
    }


    fun getTimeFromHourAndMinute(hourOfDay: Int, minute: Int): String {
        // Only hour and minute are set; the rest of the calendar stays at the current moment.
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
        calendar.set(Calendar.MINUTE, minute)
        return DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault()).format(calendar.time)
    }

    @Throws(ParseException::class)
    fun getTimeStringAsDate(time: String): Date {
        // Inverse of getTime: the string must match the locale's short time pattern, or parse
        // throws ParseException.
        return DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault()).parse(time)!!
    }
}
