/*
 * Room query result that joins one challenge with the configuration that shares its
 * configurationId.
 */
package com.selvavan.kopfrechner2.persistence.model

import androidx.room.Embedded
import androidx.room.Relation

data class ChallengeWithConfiguration(
    @Embedded val challenge: Challenge,
    @Relation(
        parentColumn = "configurationId",
        entityColumn = "configurationId"
    )
    val configuration: Configuration
)
