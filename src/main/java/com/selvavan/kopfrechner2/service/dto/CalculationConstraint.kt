/*
 * Pairs a ConstraintType with a Long value as one immutable constraint.
 */
package com.selvavan.kopfrechner2.service.dto

import com.selvavan.kopfrechner2.service.enums.ConstraintType

data class CalculationConstraint(val type: ConstraintType, val value: Long)
