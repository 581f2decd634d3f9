/*
 * Contract for problem generators. A caller checks canHandleOperation with the chosen operations,
 * then calls generate for the expression text and its expected result. By default there is one
 * operation, no constraints and zero decimal digits.
 */
package com.selvavan.kopfrechner2.service.generator

import com.selvavan.kopfrechner2.service.dto.CalculationConstraint
import com.selvavan.kopfrechner2.service.dto.GeneratorResultDto
import com.selvavan.kopfrechner2.service.enums.OperationEnum

interface CalculationGenerator {
    fun canHandleOperation(operations: List<OperationEnum>): Boolean
    fun generate(maxNumber: Int,
                 numberOfOperations: Int = 1,
                 constraints: List<CalculationConstraint> = listOf(),
                 decimalDigits: Int = 0): GeneratorResultDto
}
