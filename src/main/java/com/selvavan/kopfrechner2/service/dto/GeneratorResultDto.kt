/*
 * Holds a calculation String with its Long result and an Int resultDividedBy.
 */
package com.selvavan.kopfrechner2.service.dto

data class GeneratorResultDto(
    val calculation: String,
    val result: Long,
    val resultDividedBy: Int
)
