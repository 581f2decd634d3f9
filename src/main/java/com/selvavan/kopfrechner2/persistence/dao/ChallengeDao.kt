/*
 * Room DAO for Challenge rows: plain insert, update and delete, and lookups that join a challenge
 * with its configuration or trainings through relation classes. It also serves LiveData lists,
 * which emit again whenever the table changes, and point updates that run inside SQL. @Transaction
 * on the relation queries makes Room read the parent rows and their related rows in one
 * transaction, so the two stay consistent.
 */
package com.selvavan.kopfrechner2.persistence.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.selvavan.kopfrechner2.persistence.model.Challenge
import com.selvavan.kopfrechner2.persistence.model.ChallengeWithConfiguration
import com.selvavan.kopfrechner2.persistence.model.ChallengeWithTrainings
import com.selvavan.kopfrechner2.persistence.model.Configuration

@Dao
interface ChallengeDao {

    @Insert
    fun insert(challenge: Challenge): Long

    @Update
    fun update(challenge: Challenge)

    @Delete
    fun delete(challenge: Challenge)

    /**
     * Deletes by key without a loaded Challenge; an unknown id changes nothing.
     */
    @Query("DELETE FROM Challenge WHERE challenge_id = :id")
    fun deleteById(id: Long)

    @Transaction
    @Query("SELECT * FROM Challenge WHERE challenge_id = :id")
    fun loadOneWithConfiguration(id: Long): ChallengeWithConfiguration

    @Transaction
    @Query("SELECT * FROM Challenge ORDER BY challenge_id")
    fun loadAllWithConfiguration(): LiveData<List<ChallengeWithConfiguration>>

    /**
     * Returns the three challenges with the most points. With fewer than three challenges the list
     * is shorter.
     */
    @Transaction
    @Query("SELECT * FROM Challenge ORDER BY points DESC LIMIT 3")
    fun loadTop3(): LiveData<List<ChallengeWithConfiguration>>

    @Transaction
    @Query("SELECT * FROM Challenge WHERE challenge_id = :id")
    fun loadOne(id: Long): Challenge

    @Transaction
    @Query("SELECT * FROM Challenge WHERE challenge_id = :challengeId")
    fun loadConfiguration(challengeId: Long): Configuration?

    @Transaction
    @Query("SELECT * FROM Challenge WHERE challenge_id = :challengeId")
    fun loadOneWithAllTrainingsAndLimit(challengeId: Long, limit: Int): ChallengeWithTrainings?

    @Transaction
    @Query("SELECT * FROM Challenge")
    fun loadAll(): List<Challenge>

    /**
     * Adds the value inside SQL, so the total is never read into Kotlin and written back. A
     * negative points value subtracts.
     */
    @Transaction
    @Query("UPDATE Challenge SET points = points + :points WHERE challenge_id = :challengeId")
    fun incrementPointsBy(challengeId: Long, points: Int)

    /**
     * Sums the points column over every challenge.
     */
    @Transaction
    @Query("SELECT SUM(points) FROM Challenge")
    fun getTotalPointsForAllChallenges(): Int

}
