/*
 * The seven week days with Monday first, so MONDAY has ordinal 0.
 */
package com.selvavan.kopfrechner2.persistence.model

enum class WeekDay {
    MONDAY,
    TUESDAY,
    WEDNESDAY,
    THURSDAY,
    FRIDAY,
    SATURDAY,
    SUNDAY
}
