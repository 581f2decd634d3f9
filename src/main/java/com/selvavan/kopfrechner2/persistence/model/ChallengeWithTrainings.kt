/*
 * Room query result that bundles a challenge with every training matching its challengeId and with
 * the configuration sharing its configurationId.
 */
package com.selvavan.kopfrechner2.persistence.model

import androidx.room.Embedded
import androidx.room.Relation

data class ChallengeWithTrainings(
    @Embedded val challenge: Challenge,
    @Relation(
        parentColumn = "challengeId",
        entityColumn = "challengeId"
    )
    val trainings: List<Training>,

    @Relation(
        parentColumn = "configurationId",
        entityColumn = "configurationId"
    )
    val configuration: Configuration,
)
