/*
 * Stores a Long value together with an Int dividedBy, both immutable.
 */
package com.selvavan.kopfrechner2.service.dto

data class PreciseResult(val value: Long, val dividedBy: Int)
