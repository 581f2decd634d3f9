/*
 * Drives TrainingService through whole trainings the way the screens do.
 * getAndResetCurrentCalculation gives a LiveData of the current calculation, and persistUserResult
 * takes the typed text. getNextCalculation moves on until it returns null, after which
 * finishedTraining turns true. The wiring matches ChallengeServiceTest, so challenge trainings
 * pass through the same points path. Tests cover points with and without speed bonus, challenge
 * totals, tries in a fixed-count training, and a timed training cut short.
 */
package com.selvavan.kopfrechner2.service

import com.selvavan.kopfrechner2.background
import com.selvavan.kopfrechner2.database
import com.selvavan.kopfrechner2.persistence.model.Calculation
import com.selvavan.kopfrechner2.persistence.model.Challenge
import com.selvavan.kopfrechner2.persistence.model.Configuration
import com.selvavan.kopfrechner2.persistence.model.Repetition
import com.selvavan.kopfrechner2.persistence.model.WeekDay
import com.selvavan.kopfrechner2.persistence.model.factory.TrainingFactory
import com.selvavan.kopfrechner2.persistence.repository.ChallengeRepository_Factory
import com.selvavan.kopfrechner2.persistence.repository.PointHistoryRepository_Factory
import com.selvavan.kopfrechner2.persistence.repository.TrainingRepository_Factory
import com.selvavan.kopfrechner2.resetDatabase
import com.selvavan.kopfrechner2.service.dto.CalculationResultDto
import com.selvavan.kopfrechner2.service.dto.ResultEvaluationDto
import com.selvavan.kopfrechner2.service.generator.impl.DivisionCalculationGenerator_Factory
import com.selvavan.kopfrechner2.service.generator.impl.MultiplicationCalculationGenerator_Factory
import com.selvavan.kopfrechner2.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class TrainingServiceTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var trainingService: TrainingService
    private lateinit var challengeService: ChallengeService

    @Before
    fun setUp() {
        resetDatabase()
        val trainingRepository = TrainingRepository_Factory.newInstance(app)
        val challengeRepository = ChallengeRepository_Factory.newInstance(app)
        val pointsService = PointsService_Factory.newInstance(
            PointHistoryRepository_Factory.newInstance(app), trainingRepository
        )
        val calculationService = CalculationService_Factory.newInstance(
            MultiplicationCalculationGenerator_Factory.newInstance(),
            DivisionCalculationGenerator_Factory.newInstance()
        )
        trainingService = TrainingService_Factory.newInstance(
            calculationService, trainingRepository, challengeRepository, pointsService
        )
        challengeService = ChallengeService_Factory.newInstance(
            challengeRepository, trainingService, trainingRepository, pointsService
        )
    }

    @After
    fun tearDown() = resetDatabase()

    /**
     * Only addition is enabled, with no negative numbers. Unless overridden, there is no time
     * limit (0), one try per calculation, and a largest number of 100.
     */
    private fun configuration(total: Int, timeLimit: Int = 0, maxTries: Int = 1, maxNumber: Int = 100) =
        Configuration(
            totalCalculations = total, timeLimitSeconds = timeLimit, maxTries = maxTries,
            maxNumber = maxNumber, negativeNumbers = false, addition = true, subtraction = false,
            multiplication = false, division = false, divisorLimit = 1
        )

    /** Opens the training as the calculation screen does and returns its first calculation. */
    private fun open(trainingId: Long): Calculation {
        // The same LiveData later shows the next calculation after getNextCalculation, as the
        // fixed-count test relies on.
        val current = trainingService.getAndResetCurrentCalculation(trainingId)
        waitUntil { current.value != null }
        return current.value!!
    }

    /**
     * The answer goes in as text, so it passes through the same parsing as typed input.
     */
    private fun answer(calculation: Calculation, text: String): ResultEvaluationDto =
        background { trainingService.persistUserResult(CalculationResultDto(calculation.calculationId, text)) }

    /** Answers every calculation right, moving on after each, until the training finishes. */
    private fun answerAllRight(trainingId: Long) {
        // The loop ends when getNextCalculation returns null, which happens after the last
        // calculation.
        var calculation: Calculation? = open(trainingId)
        while (calculation != null) {
            answer(calculation, calculation.correctResult.toString())
            calculation = background { trainingService.getNextCalculation(trainingId) }
        }
        waitUntil { trainingService.finishedTraining().value == true }
    }

    /**
     * The !! means every finished training here must have left a point row.
     */
    private fun points(trainingId: Long) =
        background { database().pointHistoryDao().loadOneForTraining(trainingId)!! }

    @Test
    fun finishedTrainingsEarnPointsAndAChallengeTrainingAddsThemToItsChallenge() {
        // 4 right answers with max number 100: 4 * 2 * 0.5 = 4 points, doubled when fast
        val fast = background { trainingService.createNewTraining(configuration(4), TrainingFactory.getNewTraining()) }
        answerAllRight(fast)
        // 4 right answers give 4 points, doubled to 8 because the training ends right after it
        // starts.
        assertEquals(8, points(fast).points)
        assertTrue(points(fast).speedBonus)

        // Started an hour earlier, this training finishes too slowly for the bonus and keeps the
        // plain 4 points.
        val slowTraining = TrainingFactory.getNewTraining().apply { startedAt = Date(System.currentTimeMillis() - 3_600_000) }
        val slow = background { trainingService.createNewTraining(configuration(4), slowTraining) }
        answerAllRight(slow)
        assertEquals(4, points(slow).points)
        assertEquals(false, points(slow).speedBonus)

        // This challenge uses the same four-calculation configuration as the two free trainings
        // above.
        val challengeId = background {
            val configurationId = database().configurationDao().insert(configuration(4))
            database().challengeDao().insert(
                Challenge("daily", Repetition.WEEKLY, listOf(WeekDay.MONDAY), Date(), configurationId = configurationId)
            )
        }
        val run = background { challengeService.insertNewTrainingOrGetExistingTraining(challengeId) }
        answerAllRight(run)
        // The point row of a challenge training carries that challenge's id.
        assertEquals(challengeId, points(run).challengeId)
        // The fast run's 8 points are added to the challenge's own total.
        assertEquals(8, background { database().challengeDao().loadOne(challengeId) }.points)
        // The total is 8, not 20: the 12 points of the two free trainings are not counted.
        assertEquals(8, background { challengeService.getTotalPoints() })
    }

    @Test
    fun fixedCountTrainingGoesThroughTriesToItsEnd() {
        // Two calculations, two tries each, numbers up to 10.
        val trainingId = background { trainingService.createNewTraining(configuration(2, maxTries = 2, maxNumber = 10), TrainingFactory.getNewTraining()) }
        val current = trainingService.getAndResetCurrentCalculation(trainingId)
        waitUntil { current.value != null }
        val first = current.value!!
        assertEquals(1, first.order)

        // Results here are never negative, so "-1" is always wrong. The first wrong answer gives
        // (false, false), and the second, which uses up both tries, gives (false, true).
        assertEquals(ResultEvaluationDto(false, false), answer(first, "-1"))
        assertEquals(ResultEvaluationDto(false, true), answer(first, "-1"))
        // Two wrong answers on one calculation count as one wrong result.
        assertEquals(1, background { database().trainingDao().loadOne(trainingId) }.wrongResults)

        background { trainingService.getNextCalculation(trainingId) }
        waitUntil { current.value!!.order == 2 }
        assertEquals(ResultEvaluationDto(true, false), answer(current.value!!, current.value!!.correctResult.toString()))

        // After the last calculation there is no next one, so null comes back.
        assertNull(background { trainingService.getNextCalculation(trainingId) })
        waitUntil { trainingService.finishedTraining().value == true }
        val training = background { database().trainingDao().loadOne(trainingId) }
        assertNotNull(training.finishedAt)
        // Both calculations count as finished, and only the first as wrong.
        assertEquals(2, training.finishedResults)
        assertEquals(1, training.wrongResults)
    }

    @Test
    fun timedTrainingMakesOneCalculationAtATimeAndTimeOutDropsTheUnanswered() {
        // Zero calculations with a 60 second limit: calculations are made one at a time as the
        // training goes on.
        val trainingId = background { trainingService.createNewTraining(configuration(0, timeLimit = 60), TrainingFactory.getNewTraining()) }
        val current = trainingService.getAndResetCurrentCalculation(trainingId)
        waitUntil { current.value != null }
        answer(current.value!!, current.value!!.correctResult.toString())
        // Asking for the next calculation after the first answer creates order 2.
        assertEquals(2, background { trainingService.getNextCalculation(trainingId) }!!.order)
        waitUntil { current.value!!.order == 2 }

        // Order 2 is still unanswered when the training is finished.
        background { trainingService.markAsFinished(trainingId) }
        waitUntil { trainingService.finishedTraining().value == true }
        val training = background { database().trainingDao().loadAllForTrainingSync(trainingId) }
        // Only answered order 1 remains; the unanswered order 2 is dropped.
        assertEquals(listOf(1), training.calculations.map { it.order })
        // The current calculation is left at 1, and a point row is still written.
        assertEquals(1, training.training.currentCalculation)
        assertNotNull(training.training.finishedAt)
        assertNotNull(background { database().pointHistoryDao().loadOneForTraining(trainingId) })
    }
}
