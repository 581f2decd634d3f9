/*
 * Builds constraint objects. The divisor limit is widened to Long, and the division generator
 * reads it as the divisor's maximum digit count.
 */
package com.selvavan.kopfrechner2.service.factory

import com.selvavan.kopfrechner2.service.dto.CalculationConstraint
import com.selvavan.kopfrechner2.service.enums.ConstraintType

object CalculationConstraintFactory {

    fun createDivisorLimitConstraint(limit: Int): CalculationConstraint {
        return CalculationConstraint(ConstraintType.DIVISOR_LIMIT, limit.toLong())
    }
}
