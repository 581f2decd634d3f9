/*
 * Room query result pairing a training with the Configuration whose configurationId matches the
 * training's.
 */
package com.selvavan.kopfrechner2.persistence.model

import androidx.room.Embedded
import androidx.room.Relation

data class TrainingWithConfiguration(
    @Embedded val training: Training,
    @Relation(
        parentColumn = "configurationId",
        entityColumn = "configurationId"
    ) val configuration: Configuration
)
