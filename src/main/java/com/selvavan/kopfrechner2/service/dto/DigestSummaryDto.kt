/*
 * Groups total and wrong calculation counts with total and average time in seconds.
 */
package com.selvavan.kopfrechner2.service.dto

data class DigestSummaryDto(
    val totalCalculations: Int,
    val wrongCalculations: Int,
    val totalTimeSeconds: Long,
    val avgTimeSeconds: Long
)
