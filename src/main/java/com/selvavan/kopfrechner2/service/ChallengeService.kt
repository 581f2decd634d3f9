package com.selvavan.kopfrechner2.service

import android.util.Log
import com.selvavan.kopfrechner2.persistence.model.Challenge
import com.selvavan.kopfrechner2.persistence.model.ChallengeWithConfiguration
import com.selvavan.kopfrechner2.persistence.model.ChallengeWithTrainings
import com.selvavan.kopfrechner2.persistence.model.Configuration
import com.selvavan.kopfrechner2.persistence.model.Training
import com.selvavan.kopfrechner2.persistence.model.TrainingWithCalculations
import com.selvavan.kopfrechner2.persistence.model.factory.TrainingFactory
import com.selvavan.kopfrechner2.persistence.repository.ChallengeRepository
import com.selvavan.kopfrechner2.persistence.repository.TrainingRepository
import com.selvavan.kopfrechner2.service.dto.ChallengeDto
import com.selvavan.kopfrechner2.service.dto.ChallengeWithExecutionTimeDto
import com.selvavan.kopfrechner2.service.dto.OperationsAllowedDto
import androidx.lifecycle.LiveData
import java.util.Calendar

/**
 * Contains challenge related business logic.
 */
class ChallengeService(
    private val challengeRepository: ChallengeRepository, private val trainingService: TrainingService,
    private val trainingRepository: TrainingRepository, private val pointsService: PointsService
) {
    /**
     * Given calendar starts with 1 = sunday, ChallengeWeekday starts with 0 = monday.
     * We need to convert this.
     */
    private fun convertCalendarWeekDay(calendarWeekDay: Int): Int {
        // Calendar counts SUNDAY = 1 through SATURDAY = 7. Monday (2) maps to 0, Saturday (7) to 5
        // and Sunday (1) to 6.
        return if (calendarWeekDay == Calendar.SUNDAY) {
            6
        } else {
            calendarWeekDay - 2
        }
    }

    /**
     * Calculates the next execution time for the given [challenge].
     *
     * @param challenge which execution should be calculated.
     * @param referenceTime on which the calculation is based.
     *
     * @return a [ChallengeWithExecutionTimeDto] which points to the given [challenge] with the
     * calculated execution time.
     */
    fun calculateNextExecutionTimeOfChallenge(
        challenge: Challenge, referenceTime: Calendar
    ): ChallengeWithExecutionTimeDto {
        var withinWeekdays = false
        val nextExecution = Calendar.getInstance()
        // Only the time of day is kept from the challenge. Year, month and day are overwritten
        // with the reference date.
        nextExecution.time = challenge.timeOfDay
        nextExecution[Calendar.YEAR] = referenceTime[Calendar.YEAR]
        nextExecution[Calendar.MONTH] = referenceTime[Calendar.MONTH]
        nextExecution[Calendar.DAY_OF_MONTH] = referenceTime[Calendar.DAY_OF_MONTH]
        // Seconds and milliseconds are cleared so that executions fall on a whole minute.
        nextExecution[Calendar.SECOND] = 0
        nextExecution[Calendar.MILLISECOND] = 0

        // The counter runs 2..11, giving ten passes that check today and the next nine days. This
        // covers a full week even when today's time has already passed.
        var counter = 1
        do {
            counter++
            for (weekday in challenge.weekdays) {
                // The comparison is strict, so an execution at exactly the reference time counts
                // as passed and the next matching day is used.
                if (weekday.ordinal == convertCalendarWeekDay(nextExecution[Calendar.DAY_OF_WEEK]) &&
                    nextExecution.time > referenceTime.time
                ) {
                    withinWeekdays = true
                    break
                }
            }
            if (!withinWeekdays) {
                // Only the day advances, so the time of day set above is kept.
                nextExecution.add(Calendar.DAY_OF_MONTH, 1)
            }
        } while (!withinWeekdays && counter <= 10)
        // With no weekdays selected, nothing ever matches.
        if (!withinWeekdays)
            Log.e(
                ChallengeService::class.java.name, "Couldn't find date for next " +
                        "challenge execution ${nextExecution.time} weekdays ${challenge.weekdays}"
            )
        // The date is returned even without a match, in which case it lies ten days after the
        // reference date.
        return ChallengeWithExecutionTimeDto(challenge, nextExecution.time)
    }

    /**
     * Starts the creation of a new [Challenge] and [Configuration] or updates the previous
     * [Challenge] and [Configuration].
     *
     * @see [ChallengeRepository.createOrUpdateChallenge]
     */
    fun createOrUpdateChallenge(
        challengeDto: ChallengeDto, operationsAllowedDto: OperationsAllowedDto
    ): LiveData<Long> {
        return challengeRepository.createOrUpdateChallenge(challengeDto, operationsAllowedDto)
    }

    /**
     * Query all [Challenge] objects from the database and return them as [LiveData].
     */
    fun getAllChallenges(): LiveData<List<ChallengeWithConfiguration>> {
        return challengeRepository.getAllChallengesWithConfiguration()
    }

    /**
     * Returns the given [Challenge] and [Configuration] by [challengeId].
     */
    fun getChallenge(challengeId: Long): ChallengeWithConfiguration {
        return challengeRepository.getChallengeWithConfiguration(challengeId)
    }

    /**
     * Returns the given [Challenge] and its last [Training] objects.
     */
    fun getChallengeWithTrainings(challengeId: Long): ChallengeWithTrainings {
        return challengeRepository.getChallengeWithLastTrainings(challengeId)!!
    }

    /**
     * Returns the given amount of finished [Training] objects.
     *
     * @param challengeId defines the challenge to which the trainings should belong.
     * @param limit how many trainings should be returned.
     *
     * @returns the requested amount of last finished [TrainingWithCalculations] objects.
     */
    fun getLastFinishedTrainingsForChallenge(
        challengeId: Long, limit: Int
    ): List<TrainingWithCalculations> {
        return trainingRepository.getLastFinishedTrainingsForChallenge(challengeId, limit)
    }

    /**
     * Returns the total amount of points achieved.
     *
     * @return total amount of points achieved.
     */
    fun getTotalPoints(): Int {
        return challengeRepository.getTotalPointsForAllChallenges()
    }

    /**
     * Inserts a new [Training] for the given [challengeId].
     *
     * @param challengeId which the new [Training] should belong to.
     *
     * @return the [Training.trainingId] of the new inserted [Training]
     */
    fun insertNewTrainingForChallenge(challengeId: Long): Long {
        val challengeWithConfiguration = challengeRepository.getChallengeWithConfiguration(challengeId)
        val training = TrainingFactory.getNewTrainingForChallenge(challengeId)
        return trainingService.createNewTraining(challengeWithConfiguration.configuration, training)
    }

    /**
     * Queries [TrainingRepository.getOpenTrainingForChallenge] for open trainings of
     * the given [challengeId].
     *
     * @param challengeId which defines the challenge to which the training should belong.
     *
     * @return either an existing training or a newly created (if there is no existing training).
     */
    fun insertNewTrainingOrGetExistingTraining(challengeId: Long): Long {
        val existingTraining = trainingRepository.getOpenTrainingForChallenge(challengeId)
        // An open training is reused, so repeated calls do not create several open trainings for
        // one challenge.
        return if (existingTraining == null) {
            insertNewTrainingForChallenge(challengeId)
        } else {
            existingTraining.trainingId
        }
    }

    /**
     * Returns the [Challenge] of the given [challengeId].
     */
    fun loadChallenge(challengeId: Long): Challenge {
        return challengeRepository.loadOne(challengeId)
    }

    /**
     * Returns the [Configuration] of the given [challengeId].
     */
    fun loadChallengeConfiguration(challengeId: Long): Configuration {
        return challengeRepository.loadConfiguration(challengeId)!!
    }

    /**
     * Deletes a challenge and the belonging trainings.
     */
    fun removeChallenge(challengeId: Long) {
        // Trainings are removed before the challenge and its configuration.
        trainingRepository.removeTrainingsBelongingToChallenge(challengeId)
        challengeRepository.removeChallengeAndConfiguration(challengeId)
    }

    /**
     * Returns the given list of [Challenge] objects ordered by their next execution time.
     *
     * @param challenges which should be sorted.
     * @param referenceTime on which the next execution time is based.
     *
     * @return sorted list based on the calculated next execution time.
     */
    fun sortChallengesByNextExecutionTime(
        challenges: List<Challenge>, referenceTime: Calendar
    ): List<ChallengeWithExecutionTimeDto> {
        val challengesSorted = mutableListOf<ChallengeWithExecutionTimeDto>()
        for (challenge in challenges) {
            // All challenges share one referenceTime, so their execution times are comparable.
            challengesSorted.add(calculateNextExecutionTimeOfChallenge(challenge, referenceTime))
        }
        // sortedBy is stable, so challenges with equal times keep their input order.
        return challengesSorted.sortedBy { it.nextExecution.time }
    }
}
