package com.selvavan.kopfrechner2.service

import com.selvavan.kopfrechner2.persistence.model.Configuration
import com.selvavan.kopfrechner2.persistence.model.PointHistory
import com.selvavan.kopfrechner2.persistence.model.Training
import com.selvavan.kopfrechner2.persistence.repository.PointHistoryRepository
import com.selvavan.kopfrechner2.persistence.repository.TrainingRepository
import java.util.Date
import kotlin.math.log10
import kotlin.math.max
import kotlin.math.min

/**
 * Handles [PointHistory] related business logic.
 */
class PointsService(
    private val pointHistoryRepository: PointHistoryRepository,
    private val trainingRepository: TrainingRepository
) {
    /**
     * Returns a factor which is used to calculate the amount of points achieved.
     *
     * @param maxNumber the max number of the challenge of this training.
     *
     * @return either 0.3 if the max number only has 2 or less digits,
     * 4 if max number has 10 digits or more or the middle otherwise.
     */
    private fun getMaxNumberFactor(maxNumber: Int): Double {
        // The factor comes from the digit count: 100 has 3 digits, giving (3 - 2) / 2 = 0.5.
        // Values up to 2 digits are raised to 0.3, and 10 digits reach the cap of 4.
        return max(
            0.3, min(
                (maxNumber.toString().length - 2).toDouble() / 2,
                4.toDouble()
            )
        )
    }

    /**
     * Returns the number of points achieved in the given training.
     *
     * @param training for which the points are calculated.
     * @param configuration is used to describe the context.
     */
    private fun getPoints(training: Training, configuration: Configuration): Int {
        // Correct answers are finished minus wrong, floored at 0. Points are 2 × correct − wrong,
        // floored at 0, times the factor and truncated. For example, 10 finished and 2 wrong give
        // 8 correct and 14 points; with maxNumber 100 that becomes 7.
        return max(
            0, training.finishedResults-training.wrongResults
        ).let { correctResults ->
            max(0, correctResults * 2 - training.wrongResults)
        }.let {
            (it * getMaxNumberFactor(configuration.maxNumber)).toInt()
        }
    }

    /**
     * Checks if the speed requirements are met.
     * The speed requirements are met if the time spent per correct result is smaller than or
     * equal to one plus the magnitude of the max number. For example:
     * * if maxNumber = 10 then log10 = 1 -> timeSpent <= 1+1 s
     * * if maxNumber = 100 then log10 = 2 -> timeSpent <= 2+1 s
     * * if maxNumber = 1000 then log10 = 3 -> timeSpent <= 3+1 s
     *
     * @param training for which the speed requirements should be checked.
     * @param configuration to describe the context.
     *
     * @return true if speed requirements are met and the user should get a speed bonus or false
     * if not and the user shouldn't get the speed bonus.
     */
    private fun getSpeedBonus(training: Training, configuration: Configuration): Boolean {
        val correctResults = max(
            0, training.finishedResults-training.wrongResults
        )
        var isSpeedBonus = false
        // Without a correct answer or a finish time there is never a bonus, and the division below
        // is never by zero.
        if (correctResults > 0 && training.finishedAt != null) {
            // This gives seconds per correct answer. For example, 20 s for 8 correct is 2.5 s,
            // under the limit of 3 s for maxNumber 100.
            val timeSpent =
                (training.finishedAt!!.time.toDouble() / 1000.0 -
                        training.startedAt.time.toDouble() / 1000.0) / correctResults
            isSpeedBonus = timeSpent <= log10(configuration.maxNumber.toDouble())+1
        }
        return isSpeedBonus
    }

    /**
     * Calculates the points of the given [trainingId] and inserts them into the database.
     *
     * @param trainingId for which the points are calculated.
     *
     * @return the inserted [PointHistory] object.
     */
    fun calculateAndInsertPoints(trainingId: Long): PointHistory {
        val training = trainingRepository.getTraining(trainingId)
        val configuration = trainingRepository.getConfiguration(training.configurationId)
        val challengeReachedSpeedBonusTime = getSpeedBonus(training, configuration)
        val challengePoints = getPoints(training, configuration)
        // Reaching the speed bonus doubles the points.
        val newPoints = PointHistory(
            Date(), trainingId, training.challengeId,
            challengeReachedSpeedBonusTime, if (challengeReachedSpeedBonusTime)
                challengePoints * 2 else challengePoints, false
        )
        // The generated id is written back so that the returned object matches the stored row.
        newPoints.pointHistoryId = pointHistoryRepository.insertNewPoints(newPoints)
        return newPoints
    }

    /**
     * Returns the points of the given [trainingId].
     *
     * @param trainingId for which the points should be returned.
     *
     * @return the requested [PointHistory].
     */
    fun getPointsForTraining(trainingId: Long): PointHistory {
        return pointHistoryRepository.getPoints(trainingId)
    }
}
