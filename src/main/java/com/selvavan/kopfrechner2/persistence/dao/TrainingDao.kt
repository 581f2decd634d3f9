/*
 * Room DAO for Training rows and their calculations. It is an abstract class so it can hold the
 * concrete insertWithCalculation beside the Room-generated methods. A training belongs to a
 * challenge through challenge_id or stands alone when that is null, and a finished_at of null
 * marks it as open. Reads come back as plain lists, nullable single rows, relation objects that
 * bundle calculations or configuration, and LiveData streams that update when the tables change.
 */
package com.selvavan.kopfrechner2.persistence.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.selvavan.kopfrechner2.persistence.model.Calculation
import com.selvavan.kopfrechner2.persistence.model.Training
import com.selvavan.kopfrechner2.persistence.model.TrainingWithCalculations
import com.selvavan.kopfrechner2.persistence.model.TrainingWithConfiguration

@Dao
abstract class TrainingDao {

    @Insert
    abstract fun insert(training: Training): Long

    @Insert
    abstract fun insertAll(calculations: List<Calculation>)

    @Update
    abstract fun update(training: Training)

    @Delete
    abstract fun delete(training: Training)

    /**
     * Inserts the training first to get its generated id, writes that id into every calculation of
     * the passed object in place, then inserts all calculations. Reversing the order would leave
     * the calculations without a valid training_id. The method returns the new id, for example 42
     * when Room assigns row id 42.
     */
    fun insertWithCalculation(trainingWithCalculations: TrainingWithCalculations): Long {
        val newTrainingId = insert(trainingWithCalculations.training)
        for (calculation in trainingWithCalculations.calculations) {
            calculation.trainingId = newTrainingId
        }
        insertAll(trainingWithCalculations.calculations)
        return newTrainingId
    }

    /**
     * Sorts ascending by finished_at, so the earliest finished trainings come first. SQLite places
     * null finished_at values before all others in ascending order.
     */
    @Transaction
    @Query("SELECT * FROM Training ORDER BY finished_at limit 50")
    abstract fun loadTop50(): List<Training>

    @Transaction
    @Query("SELECT * FROM Training WHERE training_id = :id")
    abstract fun loadOne(id: Long): Training

    @Transaction
    @Query("SELECT * FROM Training WHERE training_id = :id")
    abstract fun loadAllForTraining(id: Long): LiveData<TrainingWithCalculations>

    @Transaction
    @Query("SELECT * FROM Training WHERE training_id = :id")
    abstract fun loadAllForTrainingSync(id: Long): TrainingWithCalculations

    /**
     * An open training is one with a null finished_at. Returns null when the challenge has no
     * unfinished training.
     */
    @Transaction
    @Query("SELECT * FROM Training where challenge_id = :challengeId and finished_at is null")
    abstract fun loadOpenTrainingForChallenge(challengeId: Long): Training?

    @Transaction
    @Query("SELECT * FROM Training")
    abstract fun loadAll(): LiveData<List<Training>>

    @Transaction
    @Query("SELECT * FROM Training where challenge_id = :challengeId")
    abstract fun loadAllTrainingsForChallenge(challengeId: Long): List<Training>

    /**
     * Removes the Calculation rows of this challenge's trainings; TrainingDao_Impl then removes
     * the Training rows themselves.
     */
    @Transaction
    @Query("DELETE From Calculation WHERE training_id IN (SELECT training_id FROM Training WHERE challenge_id = :challengeId)")
    abstract fun deleteAllByChallengeId(challengeId: Long)

    /**
     * Newest finished trainings come first, and limit caps the count. For example, a limit of 5
     * gives at most the last five finished trainings of that challenge, each with its
     * calculations.
     */
    @Transaction
    @Query("SELECT * FROM Training where challenge_id = :challengeId and finished_at is not null ORDER BY finished_at desc limit :limit")
    abstract fun loadLatestFinishedByChallengeId(challengeId: Long, limit: Int): List<TrainingWithCalculations>

    /**
     * Returns the three challenge trainings with the largest training_id, with their
     * configuration; standalone trainings are excluded.
     */
    @Transaction
    @Query("SELECT * FROM Training where challenge_id is not null order by training_id desc limit 3")
    abstract fun loadTop3(): List<TrainingWithConfiguration>

    /**
     * Holds the same selection as loadTop3 without the limit, as LiveData that emits again
     * whenever the table changes.
     */
    @Transaction
    @Query("SELECT * FROM Training where challenge_id is not null order by training_id desc")
    abstract fun loadLatestChallengeRelatedTrainings(): LiveData<List<TrainingWithConfiguration>>
}
