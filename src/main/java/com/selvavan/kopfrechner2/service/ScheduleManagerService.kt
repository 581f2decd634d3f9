package com.selvavan.kopfrechner2.service

import android.app.Application
import android.util.Log
import com.selvavan.kopfrechner2.persistence.model.ChallengeExecution
import com.selvavan.kopfrechner2.persistence.repository.ChallengeRepository
import com.selvavan.kopfrechner2.service.dto.ChallengeWithExecutionTimeDto
import java.util.Calendar

/**
 * Handles the processing of a challenge schedule.
 */
class ScheduleManagerService(private val challengeService: ChallengeService,
                             private val alarmScheduleService: AlarmScheduleService,
                             private val challengeRepository: ChallengeRepository,
                             private val application: Application) {
    /**
     * Checks if the stored [ChallengeExecution] lies after the earliest calculated execution time.
     *
     * @param challengeExecution which should be checked.
     * @param challengesSorted challenges sorted by their next execution time.
     *
     * @return true if [ChallengeExecution.execution] is later than the next execution of the
     * first entry of [challengesSorted] and false if not.
     */
    private fun challengeExecutionTimeAfterCalculatedExecutionTime(challengeExecution: ChallengeExecution,
                                                                    challengesSorted: List<ChallengeWithExecutionTimeDto>): Boolean {
        // Only the first, earliest entry is compared, so the list must not be empty. The caller
        // checks this.
        return challengeExecution.execution.time > challengesSorted[0].nextExecution.time
    }

    /**
     * Checks if an execution time is already set. In this case the execution time is kept but only if
     * it is in the future and not later than the next calculated execution time.
     * Otherwise a new alarm is scheduled and the next execution time will be stored.
     */
    fun checkNextChallengeAndSetAlarm() {
        // Only the first stored execution is considered.
        val nextChallengeExecutionTime = challengeRepository.getNextChallengeExecutionTime()
        var scheduleExists = false
        if (nextChallengeExecutionTime.isNotEmpty()) {
            Log.i(ScheduleManagerService::class.java.name, "Challenge execution size ${nextChallengeExecutionTime.size}")
            // A stored execution at or before now is stale, so it is removed and a new alarm gets
            // scheduled.
            if (nextChallengeExecutionTime[0].execution.time <= Calendar.getInstance().time.time) {
                    challengeRepository.removeNextExecutionTime(nextChallengeExecutionTime[0])
            } else scheduleExists = true
        }
        val allChallenges = challengeRepository.getAllChallenges()
        val challengesSorted = challengeService.sortChallengesByNextExecutionTime(
                allChallenges, Calendar.getInstance())
        // With no challenges nothing new is scheduled or stored.
        if (challengesSorted.isNotEmpty())
        {
            // A stored execution later than the earliest calculated one is replaced, for example
            // when a challenge now runs sooner.
            if (nextChallengeExecutionTime.isNotEmpty() && challengeExecutionTimeAfterCalculatedExecutionTime(
                            nextChallengeExecutionTime[0], challengesSorted)) {
                        challengeRepository.removeNextExecutionTime(nextChallengeExecutionTime[0])
                        scheduleExists = false
                    }
            if (!scheduleExists)
            {
                // Only the earliest challenge gets an alarm, since scheduling replaces the single
                // pending alarm.
                val nextChallenge = challengesSorted[0]
                alarmScheduleService.scheduleChallenge(nextChallenge.nextExecution, application)
                // The time is stored so that the next check can keep this alarm instead of
                // scheduling again.
                challengeRepository.insertNextExecutionTime(
                        ChallengeExecution(nextChallenge.nextExecution, nextChallenge.challenge.challengeId)
                )
                Log.i(ScheduleManagerService::class.java.name, "Set next execution time: ${nextChallenge.nextExecution}")
            }

        }
    }
}
