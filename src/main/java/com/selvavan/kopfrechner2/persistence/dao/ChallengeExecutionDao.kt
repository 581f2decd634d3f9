/*
 * Room DAO that records challenge executions, deletes them by entity key, and reads every stored
 * execution at once with no filter or order.
 */
package com.selvavan.kopfrechner2.persistence.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.selvavan.kopfrechner2.persistence.model.ChallengeExecution

@Dao
interface ChallengeExecutionDao {

    @Insert
    fun insert(challengeExecution: ChallengeExecution): Long

    @Delete
    fun delete(challengeExecution: ChallengeExecution)

    @Transaction
    @Query("SELECT * FROM ChallengeExecution")
    fun loadAll(): List<ChallengeExecution>

}
