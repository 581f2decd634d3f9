/*
 * Tests ChallengeService scheduling and the reuse of challenge trainings. setUp wires the services
 * by hand through generated factories, and one TrainingRepository and one PointsService are shared
 * by both services. Scheduling is checked against a fixed reference, a Wednesday at 12:30. Each
 * challenge's time of day is built on a day well before the reference, yet every expected result
 * lies on or after the reference day at that hour.
 */
package com.selvavan.kopfrechner2.service

import com.selvavan.kopfrechner2.background
import com.selvavan.kopfrechner2.database
import com.selvavan.kopfrechner2.persistence.model.Challenge
import com.selvavan.kopfrechner2.persistence.model.Configuration
import com.selvavan.kopfrechner2.persistence.model.Repetition
import com.selvavan.kopfrechner2.persistence.model.WeekDay
import com.selvavan.kopfrechner2.persistence.repository.ChallengeRepository_Factory
import com.selvavan.kopfrechner2.persistence.repository.PointHistoryRepository_Factory
import com.selvavan.kopfrechner2.persistence.repository.TrainingRepository_Factory
import com.selvavan.kopfrechner2.resetDatabase
import com.selvavan.kopfrechner2.service.generator.impl.DivisionCalculationGenerator_Factory
import com.selvavan.kopfrechner2.service.generator.impl.MultiplicationCalculationGenerator_Factory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Calendar
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class ChallengeServiceTest {

    /**
     * Both services are lateinit because setUp builds them only after resetDatabase has run.
     */
    private lateinit var trainingService: TrainingService
    private lateinit var challengeService: ChallengeService

    @Before
    fun setUp() {
        resetDatabase()
        val app = RuntimeEnvironment.getApplication()
        val trainingRepository = TrainingRepository_Factory.newInstance(app)
        val challengeRepository = ChallengeRepository_Factory.newInstance(app)
        val pointsService = PointsService_Factory.newInstance(
            PointHistoryRepository_Factory.newInstance(app), trainingRepository
        )
        trainingService = TrainingService_Factory.newInstance(
            CalculationService_Factory.newInstance(
                MultiplicationCalculationGenerator_Factory.newInstance(),
                DivisionCalculationGenerator_Factory.newInstance()
            ),
            trainingRepository, challengeRepository, pointsService
        )
        challengeService = ChallengeService_Factory.newInstance(
            challengeRepository, trainingService, trainingRepository, pointsService
        )
    }

    @After
    fun tearDown() = resetDatabase()

    /** Wednesday, 15 May 2024, at the given time. */
    private fun wednesday(hour: Int, minute: Int = 0, day: Int = 15): Calendar = Calendar.getInstance().apply {
        // clear() drops the current time's seconds and milliseconds, so the built instants compare
        // exactly with nextExecution.
        clear()
        set(2024, Calendar.MAY, day, hour, minute)
    }

    /**
     * The challenge repeats weekly on the given weekdays. Its time of day is the given hour on day
     * 1 of the month.
     */
    private fun challenge(name: String, hour: Int, vararg weekdays: WeekDay) =
        Challenge(name, Repetition.WEEKLY, weekdays.toList(), wednesday(hour, 0, 1).time, configurationId = 1)

    /**
     * Every next() call measures from the same Wednesday 12:30.
     */
    private fun next(challenge: Challenge) =
        challengeService.calculateNextExecutionTimeOfChallenge(challenge, wednesday(12, 30)).nextExecution

    @Test
    fun nextExecutionFollowsWeekdaysAndTimeOfDay() {
        // 18:00 still lies ahead of 12:30, so the run is the same day.
        assertEquals(wednesday(18).time, next(challenge("later today", 18, WeekDay.WEDNESDAY)))
        // 08:00 has already passed on Wednesday, so Friday, two days on, is next.
        assertEquals(wednesday(8, day = 17).time, next(challenge("past today", 8, WeekDay.WEDNESDAY, WeekDay.FRIDAY)))
        // Sunday is four days on.
        assertEquals(wednesday(8, day = 19).time, next(challenge("sunday", 8, WeekDay.SUNDAY)))
        // A Wednesday-only challenge whose hour has passed moves a full seven days on.
        assertEquals(wednesday(8, day = 22).time, next(challenge("next week", 8, WeekDay.WEDNESDAY)))
        // Monday is five days on.
        assertEquals(wednesday(8, day = 20).time, next(challenge("monday", 8, WeekDay.MONDAY)))
        // no weekday matches: ten days on at the challenge's time
        assertEquals(wednesday(18, day = 25).time, next(challenge("never", 18)))

        // Expected order: b at 18:00 the same day, then c on Thursday, then a on Friday.
        val sorted = challengeService.sortChallengesByNextExecutionTime(
            listOf(challenge("a", 8, WeekDay.FRIDAY), challenge("b", 18, WeekDay.WEDNESDAY), challenge("c", 8, WeekDay.THURSDAY)),
            wednesday(12, 30)
        )
        assertEquals(listOf("b", "c", "a"), sorted.map { it.challenge.name })
    }

    @Test
    fun openChallengeTrainingIsReusedUntilItIsFinished() {
        // Stores a three-calculation addition configuration and a challenge using it. The
        // challenge's id is the block's result.
        val challengeId = background {
            val configurationId = database().configurationDao().insert(
                Configuration(
                    totalCalculations = 3, timeLimitSeconds = 0, maxNumber = 10, negativeNumbers = false,
                    addition = true, subtraction = false, multiplication = false, division = false, divisorLimit = 1
                )
            )
            database().challengeDao().insert(Challenge("daily", Repetition.WEEKLY, listOf(WeekDay.MONDAY), Date(), configurationId = configurationId))
        }
        val first = background { challengeService.insertNewTrainingOrGetExistingTraining(challengeId) }
        // While the first training is unfinished, asking again returns the same training id.
        assertEquals(first, background { challengeService.insertNewTrainingOrGetExistingTraining(challengeId) })
        // The new training already holds all three calculations, matching totalCalculations.
        assertEquals(3, background { database().trainingDao().loadAllForTrainingSync(first) }.calculations.size)

        background { trainingService.markAsFinished(first) }
        // Once the training is finished, the same call creates a different training.
        assertNotEquals(first, background { challengeService.insertNewTrainingOrGetExistingTraining(challengeId) })
    }
}
