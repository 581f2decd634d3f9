/*
 * Carries the user's answer as a String for the calculation with calculationId.
 */
package com.selvavan.kopfrechner2.service.dto

data class CalculationResultDto(val calculationId: Long, val userResult: String)
