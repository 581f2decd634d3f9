/*
 * Room DAO for Calculation rows. Each row belongs to a training through training_id and has a
 * position within that training in the order column.
 */
package com.selvavan.kopfrechner2.persistence.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.selvavan.kopfrechner2.persistence.model.Calculation

@Dao
interface CalculationDao {

    @Insert
    fun insert(calculation: Calculation): Long

    @Update
    fun update(calculation: Calculation)

    @Delete
    fun delete(calculation: Calculation)

    @Query("SELECT * FROM Calculation where training_id = :id")
    fun loadOne(id: Long): Calculation

    /**
     * order is quoted because ORDER is an SQL keyword. Returns null when the training has no
     * calculation at that position, for example past its last one.
     */
    @Query("SELECT * FROM Calculation where training_id = :trainingId and `order` = :currentCalculation")
    fun loadSpecific(trainingId: Long, currentCalculation: Int): Calculation?

    @Query("DELETE FROM Calculation WHERE training_id = :trainingId and result is null")
    fun deleteUnfinished(trainingId: Long)

}
