/*
 * Converts a list of WeekDay values to a JSON string with Gson so it fits in one text column, and
 * parses that string back into a list.
 */
package com.selvavan.kopfrechner2.persistence.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selvavan.kopfrechner2.persistence.model.WeekDay

class WeekDayConverter {

    @TypeConverter
    fun fromWeekDayList(value: List<WeekDay>): String {
        val gson = Gson()
        // The anonymous TypeToken keeps the generic List<WeekDay> type at runtime, so Gson builds
        // WeekDay elements when reading.
        val type = object : TypeToken<List<WeekDay>>() {}.type
        return gson.toJson(value, type)
    }

    @TypeConverter
    fun toWeekDayList(value: String): List<WeekDay> {
        val gson = Gson()
        val type = object : TypeToken<List<WeekDay>>() {}.type
        return gson.fromJson(value, type)
    }

}
