/*
 * Room table row storing a training's settings: limits, number range, enabled operations and
 * divisor bound.
 */
package com.selvavan.kopfrechner2.persistence.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class Configuration(
    val totalCalculations: Int = 0,
    val timeLimitSeconds: Int,
    val maxTries: Int = 1,
    val maxNumber: Int,
    val negativeNumbers: Boolean,
    val addition: Boolean,
    val subtraction: Boolean,
    val multiplication: Boolean,
    val division: Boolean,
    val divisorLimit: Int,
) {
    /**
     * Null means unset, so Room assigns an id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var configurationId: Long? = null
}
