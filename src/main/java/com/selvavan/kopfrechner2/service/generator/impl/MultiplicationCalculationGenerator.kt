/*
 * Creates multiplication problems from two random values bounded by maxNumber. The larger value is
 * divided by the smaller so the printed factors stay small. The expected result is their product
 * computed as a Long.
 */
package com.selvavan.kopfrechner2.service.generator.impl

import com.selvavan.kopfrechner2.BuildConfig
import com.selvavan.kopfrechner2.service.RandomWrapper
import com.selvavan.kopfrechner2.service.dto.CalculationConstraint
import com.selvavan.kopfrechner2.service.dto.GeneratorResultDto
import com.selvavan.kopfrechner2.service.enums.OperationEnum
import com.selvavan.kopfrechner2.service.generator.CalculationGenerator
import kotlin.math.sqrt

class MultiplicationCalculationGenerator : CalculationGenerator {

    private val random = RandomWrapper(BuildConfig.IS_TESTING.get())

    override fun canHandleOperation(operations: List<OperationEnum>): Boolean {

        return operations.size == 1 && operations.contains(OperationEnum.MULTIPLICATION)
    }

    override fun generate(maxNumber: Int,
                          numberOfOperations: Int,
                          constraints: List<CalculationConstraint>,
                          decimalDigits: Int): GeneratorResultDto {

        // Taking the square root keeps this factor small; for example, a draw of 50 gives 7 + 1 =
        // 8.
        var first = Math.max(2, sqrt(random.nextInt(maxNumber).toDouble()).toInt() + 1)
        var second = random.nextInt(maxNumber) + 1
        // Swaps the values so first holds the larger one before the division below.
        if (second >= first) {
            val helper = second
            second = first
            first = helper
        }
        // Integer division with a floor of 2. For example, first 8 and second 3 give 2, printed as
        // "3*2" with result 6.
        first = Math.max(2, first / second)
        return GeneratorResultDto("$second*$first", (second.toLong() * first), 1)
    }
}
