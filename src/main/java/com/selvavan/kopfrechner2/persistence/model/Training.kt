/*
 * Room table row for one training run: progress, start and finish times, and result counters.
 */
package com.selvavan.kopfrechner2.persistence.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity
data class Training(
    var currentCalculation: Int,
    var finishedAt: Date? = null,
    var startedAt: Date = Date(),
    var wrongResults: Int = 0,
    var finishedResults: Int = 0,
    val challengeId: Long? = null,
) {
    @PrimaryKey(autoGenerate = true)
    var trainingId: Long = 0
    /**
     * The Training relation classes match this to Configuration.configurationId.
     */
    var configurationId: Long = 0
}
