/*
 * Holds whether an answer was correct and whether the allowed tries ran out.
 */
package com.selvavan.kopfrechner2.service.dto

data class ResultEvaluationDto(val correct: Boolean, val maxTriesReached: Boolean)
