/*
 * Stores one arithmetic task of a training as a Room row that is deleted along with its parent
 * training. Each result is a value plus divisor pair, and the user's answer, timing and tries stay
 * mutable while the task is worked.
 */
package com.selvavan.kopfrechner2.persistence.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import org.jetbrains.annotations.NotNull
import java.util.Date

@Entity(tableName = "calculation",
    foreignKeys = [ForeignKey(
        entity = Training::class,
        parentColumns = ["trainingId"],
        childColumns = ["trainingId"],
        onDelete = ForeignKey.CASCADE,
        onUpdate = ForeignKey.NO_ACTION,
    )], indices = [Index(value = ["trainingId"])])
data class Calculation(
    @NotNull val calculation: String,
    @NotNull val order: Int,
    var userResult: Long? = null,
    @ColumnInfo(defaultValue = "1")
    var userResultDividedBy: Int = 1,
    @NotNull val correctResult: Long,
    @ColumnInfo(defaultValue = "1")
    val correctResultDividedBy: Int = 1,
    @NotNull var startedAt: Date = Date(),
    var finishedAt: Date? = null,
    var tries: Int = 0,
    val correct: Boolean = false
) {
    /**
     * Left at 0 so that Room assigns the id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var calculationId: Long = 0

    @ColumnInfo(index = true)
    var trainingId: Long = 0

    // The user's answer must match both the numerator and the divisor of the correct result.
    fun isResultCorrect(): Boolean {
        // Copying the mutable property into a local lets the null check smart-cast it.
        val result = userResult
        // Fields are compared one by one, so an answer of 6 divided by 8 does not match 3 divided
        // by 4.
        return result != null && correctResult == result && correctResultDividedBy == userResultDividedBy
    }
}
