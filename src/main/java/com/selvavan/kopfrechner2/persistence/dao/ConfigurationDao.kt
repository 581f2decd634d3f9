/*
 * Room DAO for Configuration rows, which can be deleted either as a loaded entity or by id alone.
 */
package com.selvavan.kopfrechner2.persistence.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.selvavan.kopfrechner2.persistence.model.Configuration

@Dao
interface ConfigurationDao {

    @Insert
    fun insert(configuration: Configuration): Long

    @Update
    fun update(configuration: Configuration)

    @Delete
    fun delete(configuration: Configuration)

    /**
     * Removes the row by key without loading it first; an unknown id changes nothing.
     */
    @Query("DELETE FROM Configuration WHERE configuration_id = :id")
    fun deleteById(id: Long)

    @Transaction
    @Query("SELECT * FROM Configuration WHERE configuration_id = :id")
    fun loadOne(id: Long): Configuration
}
