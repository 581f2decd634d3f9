package com.selvavan.kopfrechner2.service.enums

/**
 * The arithmetic operations of a calculation. [value] is the operator written between the two
 * numbers, as [com.selvavan.kopfrechner2.utils.CalculationParser] evaluates it.
 */
enum class OperationEnum(val value: String) {
    ADDITION("+"),
    SUBTRACTION("-"),
    MULTIPLICATION("*"),
    DIVISION("/")
}
