/*
 * Room DAO for point_history, where each row holds the points awarded for one training and may
 * also carry a challenge_id. Rows stay in the unseen set until shown_to_user is updated. The date
 * queries compare the stored date column with Date parameters, which Room can only bind through a
 * Date type converter.
 */
package com.selvavan.kopfrechner2.persistence.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.selvavan.kopfrechner2.persistence.model.PointHistory
import java.util.Date

@Dao
interface PointHistoryDao {

    @Insert
    fun insert(pointHistory: PointHistory): Long

    @Update
    fun update(pointHistory: PointHistory)

    @Delete
    fun delete(pointHistory: PointHistory)

    /**
     * shown_to_user is stored as an integer, so 0 selects rows not yet shown. A row leaves this
     * result once it is updated with that flag set.
     */
    @Transaction
    @Query("SELECT * FROM point_history WHERE shown_to_user = 0")
    fun loadNewPoints(): List<PointHistory>

    @Transaction
    @Query("SELECT * FROM point_history WHERE point_history_id = :id")
    fun loadOne(id: Long): PointHistory?

    @Query("SELECT * FROM point_history WHERE training_id = :trainingId")
    fun loadOneForTraining(trainingId: Long): PointHistory?

    @Query("SELECT * FROM point_history WHERE :startDate <= date AND date <= :endDate")
    fun loadRange(startDate: Date, endDate: Date): List<PointHistory>

    /**
     * Both bounds are inclusive, so rows dated exactly at startDate or endDate are returned. Rows
     * whose challenge_id is null never match.
     */
    @Query("SELECT * FROM point_history WHERE :startDate <= date AND date <= :endDate AND challenge_id = :challengeId")
    fun loadRangeForChallenge(startDate: Date, endDate: Date, challengeId: Long): List<PointHistory>
}
