package com.selvavan.kopfrechner2.service

import android.util.Log
import com.selvavan.kopfrechner2.BuildConfig
import com.selvavan.kopfrechner2.persistence.model.Calculation
import com.selvavan.kopfrechner2.service.dto.GeneratorResultDto
import com.selvavan.kopfrechner2.service.dto.OperationsAllowedDto
import com.selvavan.kopfrechner2.service.dto.PreciseResult
import com.selvavan.kopfrechner2.service.enums.OperationEnum
import com.selvavan.kopfrechner2.service.factory.CalculationConstraintFactory
import com.selvavan.kopfrechner2.service.generator.CalculationGenerator
import com.selvavan.kopfrechner2.service.generator.impl.DivisionCalculationGenerator
import com.selvavan.kopfrechner2.service.generator.impl.MultiplicationCalculationGenerator
import com.selvavan.kopfrechner2.utils.CalculationParser
import java.text.DecimalFormat
import kotlin.math.pow

/**
 * Holds calculation related business logic.
 */
class CalculationService(
    val multiplicationCalculationGenerator: MultiplicationCalculationGenerator,
    val divisionCalculationGenerator: DivisionCalculationGenerator
) {
    /**
     * Wrapper around the random object. Test mode can be activated by setting
     * [BuildConfig.IS_TESTING] to true.
     */
    private val random = RandomWrapper(BuildConfig.IS_TESTING.get())

    /**
     * Converts a [userResult] string to a [PreciseResult] object.
     *
     * @param userResult the string to convert.
     *
     * @return the corresponding object with 0 as result in case the functions fails.
     *
     * @throws IllegalArgumentException if the given string cannot be split into two parts.
     */
    fun convertStringToPreciseResult(userResult: String): PreciseResult {
        // Comma and dot are both accepted as decimal separators, so "3,5" and "3.5" give the same
        // parts.
        val parts = userResult.split(",", ".")
        return try {
            return when {
                // A single part is a whole number, so the divisor is 1.
                parts.size == 1 -> PreciseResult(parts[0].toLong(), 1)
                parts.size == 2 -> {
                    var afterDot = 0L
                    // An empty fraction such as "4." counts as zero.
                    if (parts[1].isNotEmpty()) {
                        afterDot = parts[1].toLong()
                    }
                    // A fraction of only zeros such as "4.00" becomes a whole number with divisor
                    // 1.
                    if (afterDot == 0L) PreciseResult(parts[0].toLong(), 1)
                    else {
                        // Trailing zeros are dropped to keep the divisor minimal. For example,
                        // "3.50" keeps "5", giving exponent 1 and PreciseResult(35, 10).
                        val dividedByString = parts[1].trimEnd('0')
                        val exponent = dividedByString.length
                        PreciseResult(
                            (parts[0] + dividedByString).toLong(),
                            10.0.pow(exponent).toInt()
                        )
                    }
                }
                else -> throw IllegalArgumentException(
                    "Cannot split result: $userResult into two parts"
                )
            }
        } catch (e: NumberFormatException) {
            // Only number format errors land here, and the caller gets 0/1 instead of an
            // exception. Input with more than one separator, such as "1.2.3", still throws
            // IllegalArgumentException.
            Log.e(
                CalculationService::class.java.name, "Could not parse user input: $userResult", e
            )
            PreciseResult(0, 1)
        }
    }

    /**
     * Converts [GeneratorResultDto] to [Calculation].
     *
     * @param dto the dto to convert.
     * @param order defines the order of the created calculation.
     *
     * @return the converted [Calculation].
     */
    private fun convertToCalculation(dto: GeneratorResultDto, order: Int): Calculation {
        return Calculation(
            calculation = dto.calculation,
            order = order,
            correctResult = dto.result,
            correctResultDividedBy = dto.resultDividedBy
        )
    }

    /**
     * Returns a [Calculation] differentiated by the given [OperationsAllowedDto].
     * If a dedicated generator can handle the chosen operation, it is used to generate
     * the calculation. Otherwise, two random numbers and the given operation
     * are used to build the calculation.
     *
     * @param operationsAllowedDto which operations are used for this calculation.
     * @param order defines the order of the created calculation.
     *
     * @return the generated [Calculation].
     */
    fun generateCalculation(operationsAllowedDto: OperationsAllowedDto, order: Int): Calculation {
        val operation = getOperation(operationsAllowedDto)
        // List order decides which generator wins when both accept the operation, so
        // multiplication is checked first.
        val calculationGenerator = listOf<CalculationGenerator>(
            multiplicationCalculationGenerator, divisionCalculationGenerator
        ).firstOrNull { it.canHandleOperation(listOf(operation)) }
        if (calculationGenerator != null) {
            val constraints = listOf(
                CalculationConstraintFactory.createDivisorLimitConstraint(operationsAllowedDto.divisorLimit)
            )
            return convertToCalculation(
                calculationGenerator.generate(
                    operationsAllowedDto.maxNumber, 1, constraints
                ), order
            )
        }
        // The second number depends on the first so that number1 + number2 never exceeds
        // maxNumber.
        val number1 = getNumber(operationsAllowedDto, operation)
        val number2 = getNumber(operationsAllowedDto, operation, number1)
        // The result is evaluated from the same text that is shown, so the displayed calculation
        // and its answer match.
        return Calculation(
            calculation = number1.toString() + operation.value + number2.toString(),
            correctResult = CalculationParser.eval(number1.toString() + operation.value + number2.toString()).toLong(),
            order = order
        )
    }

    /**
     * Generates a number in specific bounds defined by the given configuration.
     *
     * @param operationsAllowedDto which operations can be used in this calculation.
     * @param operation which operation is used to calculate the number.
     * @param firstNumber the first number of the calculation or null if the first number
     * is generated.
     *
     * @return a random number below [operationsAllowedDto.maxNumber] if firstNumber is null.
     * Otherwise, a random number between 1 and [operationsAllowedDto.maxNumber] - firstNumber.
     */
    private fun getNumber(
        operationsAllowedDto: OperationsAllowedDto, operation: OperationEnum, firstNumber: Int? = null
    ): Int {
        var result: Int
        // This coin picks the lower or upper half of the range for the first number.
        val coin = random.nextInt(2)
        if (firstNumber == null) {
            // This is in [0, maxNumber / 2) and needs maxNumber >= 2. Subtraction without negative
            // numbers always gets the upper half. For example, with maxNumber 10 the lower half is
            // 0..4 and the upper half is 5..9.
            result = random.nextInt(operationsAllowedDto.maxNumber / 2)
            if (coin == 0) {
                if (!operationsAllowedDto.negativeNumbers && operation == OperationEnum.SUBTRACTION) return result + operationsAllowedDto.maxNumber / 2
            } else {
                result += operationsAllowedDto.maxNumber / 2
            }
        } else {
            // The first number is below maxNumber, so the bound is at least 1. After the
            // increment, the result is in 1..maxNumber - firstNumber. For example, with maxNumber
            // 10 and first 7 the result is 1..3.
            result = random.nextInt(operationsAllowedDto.maxNumber - firstNumber)
            result++
        }
        return result
    }

    /**
     * Generates a random operation which is activated in [operationsAllowedDto].
     *
     * @param operationsAllowedDto defines which operations are possible.
     *
     * @return an operation from the allowed operations.
     */
    private fun getOperation(operationsAllowedDto: OperationsAllowedDto): OperationEnum {
        val operations = mutableListOf<OperationEnum>()
        if (operationsAllowedDto.addition) operations.add(OperationEnum.ADDITION)
        if (operationsAllowedDto.subtraction) operations.add(OperationEnum.SUBTRACTION)
        if (operationsAllowedDto.multiplication) operations.add(OperationEnum.MULTIPLICATION)
        if (operationsAllowedDto.division) operations.add(OperationEnum.DIVISION)
        // At least one operation must be enabled, because an empty list makes this line throw.
        return operations[random.nextInt(operations.size)]
    }

    /**
     * Returns a human-readable representation of [Calculation.correctResult].
     *
     * @param calculation the calculation of which the correct result should be returned as string.
     *
     * @return the string representation of [Calculation.correctResult].
     */
    fun compileResultAsString(calculation: Calculation): String {
        // "#.##" shows at most two decimals, rounded half-even, and drops trailing zeros: 35/10
        // gives "3.5" and 7/1 gives "7". The separator follows the default locale.
        val df = DecimalFormat("#.##")
        return df.format(calculation.correctResult.toDouble() / calculation.correctResultDividedBy)
    }

    /**
     * Returns a human-readable representation of [Calculation.userResult].
     *
     * @param calculation the calculation of which the user result should be returned as string.
     *
     * @return the string representation of [Calculation.userResult] or "None".
     */
    fun compileUserResultAsString(calculation: Calculation): String {
        // A null userResult means no answer was stored and is shown as "None".
        return calculation.userResult?.let {
            DecimalFormat("#.##").format(it.toDouble() / calculation.userResultDividedBy)
        } ?: "None"
    }
}
