/*
 * Holds a challenge's name, repetition, chosen weekdays and time of day as a data class.
 */
package com.selvavan.kopfrechner2.service.dto

import com.selvavan.kopfrechner2.persistence.model.Repetition
import com.selvavan.kopfrechner2.persistence.model.WeekDay
import java.util.Date

data class ChallengeDto(
    val name: String,
    val repetition: Repetition,
    val weekdays: List<WeekDay>,
    val timeOfDay: Date
) {
    /**
     * Because it is declared in the body, equals, hashCode, copy and toString ignore challengeId;
     * it starts at 0.
     */
    var challengeId: Long = 0L
}
