/*
 * Room query result holding a training, its Configuration and a single Calculation matched on
 * trainingId, rather than the full list.
 */
package com.selvavan.kopfrechner2.persistence.model

import androidx.room.Embedded
import androidx.room.Relation

data class TrainingWithCurrentCalculation(
    @Embedded val training: Training,
    @Relation(
        parentColumn = "configurationId",
        entityColumn = "configurationId"
    ) val configuration: Configuration,
    @Relation(
        parentColumn = "trainingId",
        entityColumn = "trainingId"
    ) val currentCalculation: Calculation
)
