/*
 * Lets Room store java.util.Date values as epoch-millisecond Long columns and read them back,
 * passing null through unchanged in both directions.
 */
package com.selvavan.kopfrechner2.persistence.converter

import androidx.room.TypeConverter
import java.util.Date

class DateConverter {
    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? {
        return date?.time
    }

    @TypeConverter
    fun fromTimestamp(value: Long?): Date? {
        return if (value == null) {
            null
        } else {
            Date(value)
        }
    }
}
