/*
 * Stores a recurring challenge as a Room row with its name, schedule, optional end date, disabled
 * flag and point total. It is tied to a configuration, and deleting that configuration cascades to
 * the challenge.
 */
package com.selvavan.kopfrechner2.persistence.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import org.jetbrains.annotations.NotNull
import java.util.Date

@Entity(
    tableName = "challenge", foreignKeys = [ForeignKey(
        entity = Configuration::class,
        parentColumns = ["configurationId"],
        childColumns = ["configurationId"],
        onDelete = ForeignKey.CASCADE,
        onUpdate = ForeignKey.NO_ACTION,
    )], indices = [Index(value = ["configurationId"])]
)
data class Challenge(
    @NotNull val name: String,
    @NotNull val repetition: Repetition,
    @NotNull val weekdays: List<WeekDay>,
    @NotNull val timeOfDay: Date,
    val endDate: Date? = null,
    val configurationId: Long,
    @ColumnInfo(defaultValue = false.toString())
    val disabled: Boolean = false,
    @ColumnInfo(defaultValue = 0.toString())
    var points: Int = 0
) {
    /**
     * Room assigns this id on insert, and the related trainings are matched to the challenge
     * through it.
     */
    @PrimaryKey(autoGenerate = true)
    var challengeId: Long = 0
}
