/*
 * Stores a Repetition as its enum ordinal and reads it back, accepting only the stored value 0,
 * which maps to WEEKLY.
 */
package com.selvavan.kopfrechner2.persistence.converter

import androidx.room.TypeConverter
import com.selvavan.kopfrechner2.persistence.model.Repetition

class RepetitionConverter {

    @TypeConverter
    fun fromEnum(value: Repetition): Int {
        return value.ordinal
    }

    @TypeConverter
    fun intToEnum(value: Int): Repetition {
        // Any other stored value, for example 1, falls past this branch to the exception, so the
        // read fails.
        when(value){
            0 -> return Repetition.WEEKLY
        }

        throw RuntimeException("cannot convert repetition enum from db: $value")
    }
}
