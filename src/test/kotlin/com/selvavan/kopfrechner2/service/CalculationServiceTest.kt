/*
 * Checks CalculationService, built directly from generated factories with its multiplication and
 * division generators. It tests two things: parsing typed answers into a PreciseResult, and
 * generating calculations whose stored result equals what their text evaluates to. A PreciseResult
 * reads as numerator over divisor, so "3,5" becomes 35 over 10. Generation is random, so each case
 * is repeated 200 times.
 */
package com.selvavan.kopfrechner2.service

import com.selvavan.kopfrechner2.service.dto.OperationsAllowedDto
import com.selvavan.kopfrechner2.service.dto.PreciseResult
import com.selvavan.kopfrechner2.service.enums.OperationEnum
import com.selvavan.kopfrechner2.service.generator.impl.DivisionCalculationGenerator_Factory
import com.selvavan.kopfrechner2.service.generator.impl.MultiplicationCalculationGenerator_Factory
import com.selvavan.kopfrechner2.utils.CalculationParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CalculationServiceTest {

    /**
     * newInstance builds the service and its generators by hand, without a dependency graph.
     */
    private val service = CalculationService_Factory.newInstance(
        MultiplicationCalculationGenerator_Factory.newInstance(),
        DivisionCalculationGenerator_Factory.newInstance()
    )

    @Test
    fun userInputIsParsedIntoAPreciseResult() {
        // Comma and dot both act as decimal separators. "3.50" gives 35/10, not 350/100, and "4."
        // gives 4/1. A non-number gives 0/1, while two separators throw.
        assertEquals(PreciseResult(3, 1), service.convertStringToPreciseResult("3"))
        assertEquals(PreciseResult(35, 10), service.convertStringToPreciseResult("3,5"))
        assertEquals(PreciseResult(35, 10), service.convertStringToPreciseResult("3.50"))
        assertEquals(PreciseResult(4, 1), service.convertStringToPreciseResult("4."))
        assertEquals(PreciseResult(0, 1), service.convertStringToPreciseResult("abc"))
        assertThrows(IllegalArgumentException::class.java) { service.convertStringToPreciseResult("1.2.3") }
    }

    @Test
    fun generatedCalculationsStoreWhatTheirTextEvaluatesTo() {
        // Each pass enables only its own operation's flag, so every generated text must contain
        // that operator's symbol.
        for (operation in OperationEnum.values()) {
            val allowed = OperationsAllowedDto(
                10, 0, 100, false,
                operation == OperationEnum.ADDITION, operation == OperationEnum.SUBTRACTION,
                operation == OperationEnum.MULTIPLICATION, operation == OperationEnum.DIVISION, 2
            )
            repeat(200) { order ->
                val calculation = service.generateCalculation(allowed, order)
                assertTrue(calculation.calculation, calculation.calculation.contains(operation.value))
                assertEquals(order, calculation.order)
                // The delta is 0.0, so the double must match exactly. For example, text "7 / 2"
                // stored as 7 and 2 gives 3.5 on both sides.
                assertEquals(
                    calculation.calculation,
                    CalculationParser.eval(calculation.calculation),
                    calculation.correctResult.toDouble() / calculation.correctResultDividedBy, 0.0
                )
                // without negative numbers no result is below zero
                assertTrue(calculation.calculation, calculation.correctResult >= 0)
            }
        }
    }

    /**
     * The third argument, the largest number, is 20 here, below the divisors the existing comment
     * describes. The generator must still produce a calculation whose text evaluates to its stored
     * fraction.
     */
    @Test
    fun divisionWithDivisorsLargerThanTheMaxNumberStillGenerates() {
        // two-digit divisors (up to 99) against a largest number of 20
        val allowed = OperationsAllowedDto(10, 0, 20, false, false, false, false, true, 2)
        repeat(200) { order ->
            val calculation = service.generateCalculation(allowed, order)
            assertEquals(
                calculation.calculation,
                CalculationParser.eval(calculation.calculation),
                calculation.correctResult.toDouble() / calculation.correctResultDividedBy, 0.0
            )
        }
    }
}
