/*
 * Room query result bundling a training with its Configuration, matched on configurationId, and
 * all Calculation rows whose trainingId equals the training's.
 */
package com.selvavan.kopfrechner2.persistence.model

import androidx.room.Embedded
import androidx.room.Relation

data class TrainingWithCalculations(
    @Embedded val training: Training,
    @Relation(
        parentColumn = "configurationId",
        entityColumn = "configurationId"
    ) val configuration: Configuration,
    @Relation(
        parentColumn = "trainingId",
        entityColumn = "trainingId"
    ) val calculations: List<Calculation>
)
