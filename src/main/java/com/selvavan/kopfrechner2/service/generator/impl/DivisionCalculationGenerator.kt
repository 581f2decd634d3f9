/*
 * Creates integer division problems that always divide evenly. It picks a divisor from the digit
 * limit, then a quotient bounded by maxNumber divided by that divisor. Their product becomes the
 * dividend.
 */
package com.selvavan.kopfrechner2.service.generator.impl

import com.selvavan.kopfrechner2.BuildConfig
import com.selvavan.kopfrechner2.service.RandomWrapper
import com.selvavan.kopfrechner2.service.dto.CalculationConstraint
import com.selvavan.kopfrechner2.service.dto.GeneratorResultDto
import com.selvavan.kopfrechner2.service.enums.ConstraintType
import com.selvavan.kopfrechner2.service.enums.OperationEnum
import com.selvavan.kopfrechner2.service.generator.CalculationGenerator
import kotlin.math.pow

class DivisionCalculationGenerator : CalculationGenerator {

    private val random = RandomWrapper(BuildConfig.IS_TESTING.get())

    override fun canHandleOperation(operations: List<OperationEnum>): Boolean {

        return operations.size == 1 && operations.contains(OperationEnum.DIVISION)
    }

    override fun generate(maxNumber: Int,
                          numberOfOperations: Int,
                          constraints: List<CalculationConstraint>,
                          decimalDigits: Int): GeneratorResultDto {
        // The first DIVISOR_LIMIT value gives the divisor's maximum digit count. Without one, 2
        // digits are used.
        val divisorMaxDigits = constraints.filter { it.type == ConstraintType.DIVISOR_LIMIT }
                .map { it.value }
                .firstOrNull() ?: 2

        // With 2 digits the bound passed to nextInt is 99. The outer floor of 2 keeps the divisor
        // from being 0 or 1.
        var divisor = Math.max(2, random.nextInt(10.0.pow(divisorMaxDigits.toDouble()).toInt() - 1) + 1)
        // Dividing maxNumber by the divisor keeps the product near maxNumber; for example,
        // maxNumber 100 and divisor 7 pass 14. The inner max avoids a zero bound when the divisor
        // exceeds maxNumber.
        val quotient = Math.max(2, random.nextInt(Math.max(1, maxNumber / divisor)) + 1)
        val dividend = divisor * quotient

        return GeneratorResultDto("$dividend/$divisor",
                (dividend.toLong() / (divisor.toLong())),
                1)
    }
}
