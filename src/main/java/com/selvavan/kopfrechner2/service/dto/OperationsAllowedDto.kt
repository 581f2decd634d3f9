/*
 * Gathers count, time and number limits, a negative-number flag and switches for addition,
 * subtraction, multiplication and division.
 */
package com.selvavan.kopfrechner2.service.dto

/**
 * Only divisorLimit is a var, so it alone can change after construction.
 */
data class OperationsAllowedDto(
    val numOfCalculations: Int,
    val timeLimit: Int,
    val maxNumber: Int,
    val negativeNumbers: Boolean,
    val addition: Boolean,
    val subtraction: Boolean,
    val multiplication: Boolean,
    val division: Boolean,
    var divisorLimit: Int
)
