/*
 * Room table row recording the points earned by one training, optionally within a challenge.
 */
package com.selvavan.kopfrechner2.persistence.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity
data class PointHistory(
    val date: Date,
    val trainingId: Long,
    val challengeId: Long?,
    val speedBonus: Boolean,
    val points: Int,
    val shownToUser: Boolean = false,
) {
    /**
     * Zero means unset, so Room generates the id.
     */
    @PrimaryKey(autoGenerate = true)
    var pointHistoryId: Long = 0
}
