/*
 * Builds new Training objects that start at calculation 1 with startedAt set to now, optionally
 * linked to a challenge id.
 */
package com.selvavan.kopfrechner2.persistence.model.factory

import com.selvavan.kopfrechner2.persistence.model.Training
import java.util.Date

object TrainingFactory {

    fun getNewTraining(): Training {
        return Training(currentCalculation = 1, startedAt = Date())
    }

    fun getNewTrainingForChallenge(challengeId: Long): Training {
        return Training(currentCalculation = 1, startedAt = Date(), challengeId = challengeId)
    }
}
