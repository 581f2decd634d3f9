/*
 * Wraps the training, calculation and configuration DAOs taken from MainDatabase.getInstance,
 * giving one entry point for reading and updating training runs. Plain methods call the DAOs
 * directly on the caller's thread, while the LiveData getters either hand back DAO LiveData or
 * return an empty MutableLiveData that a nested AsyncTask fills later through postValue.
 * Calculations get startedAt stamped when inserted or fetched for display and finishedAt when the
 * user's answer is stored. The training's counters currentCalculation, finishedResults and
 * wrongResults are moved forward by the increase methods and pulled back by
 * removeUnfinishedCalculations.
 */
package com.selvavan.kopfrechner2.persistence.repository

import android.app.Application
import android.os.AsyncTask
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.selvavan.kopfrechner2.persistence.MainDatabase
import com.selvavan.kopfrechner2.persistence.dao.CalculationDao
import com.selvavan.kopfrechner2.persistence.dao.ConfigurationDao
import com.selvavan.kopfrechner2.persistence.dao.TrainingDao
import com.selvavan.kopfrechner2.persistence.model.Calculation
import com.selvavan.kopfrechner2.persistence.model.Configuration
import com.selvavan.kopfrechner2.persistence.model.Training
import com.selvavan.kopfrechner2.persistence.model.TrainingWithCalculations
import com.selvavan.kopfrechner2.persistence.model.TrainingWithConfiguration
import com.selvavan.kopfrechner2.persistence.model.TrainingWithCurrentCalculation
import com.selvavan.kopfrechner2.service.dto.DigestSummaryDto
import com.selvavan.kopfrechner2.service.dto.PreciseResult

import java.util.Calendar

class TrainingRepository(application: Application) {

    private var trainingDao: TrainingDao

    private var calculationDao: CalculationDao

    private var configurationDao: ConfigurationDao

    /**
     * All three DAOs come from the same database instance and are set once here, before any method
     * can use them.
     */
    init {
        val database = MainDatabase.getInstance(application)
        trainingDao = database.trainingDao()
        calculationDao = database.calculationDao()
        configurationDao = database.configurationDao()
    }

    fun getOpenTrainingForChallenge(challengeId: Long): Training? {
        return trainingDao.loadOpenTrainingForChallenge(challengeId)
    }

    /**
     * Counts a wrong answer by incrementing wrongResults on the caller's object and writing the
     * whole training row back, so the caller's copy and the stored row stay equal.
     */
    fun increaseTries(training: Training) {
        training.wrongResults++
        trainingDao.update(training);
    }

    /**
     * Every successful fetch overwrites startedAt with the current time and persists it, so timing
     * restarts from the moment the calculation is shown; when no calculation exists at that
     * position, nothing is written and null is returned.
     */
    fun getCalculationAndStart(trainingId: Long, currentCalculation: Int): Calculation? {
        val specificCalculation = calculationDao.loadSpecific(trainingId, currentCalculation)
        if (specificCalculation != null) {
            specificCalculation.startedAt = Calendar.getInstance().time
            calculationDao.update(specificCalculation)
        }
        return specificCalculation
    }

    /**
     * The foreign key and start time are set before insert, and the generated id is written back
     * into the passed object so the caller can later pass it to persistUserResult.
     */
    fun saveNewCalculationAndStart(trainingId: Long, calculation: Calculation) {
        calculation.trainingId = trainingId
        calculation.startedAt = Calendar.getInstance().time
        calculation.calculationId = calculationDao.insert(calculation)
    }

    /**
     * The LiveData is returned empty at once; it only receives a value if the background task
     * finds a calculation at the training's current position.
     */
    fun getTrainingWithCurrentCalculation(trainingId: Long): LiveData<TrainingWithCurrentCalculation> {
        val liveData = MutableLiveData<TrainingWithCurrentCalculation>()
        TrainingWithCurrentCalculationAsyncTask(liveData, trainingDao, calculationDao, configurationDao).execute(trainingId)
        return liveData
    }

    fun getTrainingWithCalculations(trainingId: Long): LiveData<TrainingWithCalculations> {
        return trainingDao.loadAllForTraining(trainingId);
    }

    fun getTraining(trainingId: Long): Training {
        return trainingDao.loadOne(trainingId)
    }

    /**
     * The list is assembled in the background from loadTop50 plus one configuration lookup per
     * training, then posted.
     */
    fun getLatestTrainings(): LiveData<List<TrainingWithConfiguration>> {
        val liveData = MutableLiveData<List<TrainingWithConfiguration>>()
        RefreshLatestTrainingsAsyncTask(liveData, trainingDao, configurationDao).execute()
        return liveData
    }

    fun getDigestSummary(trainingId: Long): LiveData<DigestSummaryDto> {
        val liveData = MutableLiveData<DigestSummaryDto>()
        CalculateDigestSummaryAsyncTask(liveData, trainingDao).execute(trainingId)
        return liveData
    }

    /**
     * currentCalculation advances only while it is at most totalCalculations, or without limit
     * when totalCalculations is 0, whereas finishedResults always grows. Example:
     * totalCalculations 10 and currentCalculation 10 gives 11; a further call leaves it at 11 but
     * still adds one to finishedResults.
     */
    fun increaseCurrentCalculation(training: Training, configuration: Configuration) {
        if (training.currentCalculation <= configuration.totalCalculations || configuration.totalCalculations == 0) {
            training.currentCalculation++
        }
        training.finishedResults++
        trainingDao.update(training)
    }

    fun getLastFinishedTrainingsForChallenge(challengeId: Long, limit: Int): List<TrainingWithCalculations> {
        return trainingDao.loadLatestFinishedByChallengeId(challengeId, limit)
    }

    fun getLast3Trainings(): List<TrainingWithConfiguration> {
        return trainingDao.loadTop3()
    }

    /**
     * Reloads the training by id instead of taking a caller object, so finishedAt is stamped on
     * the stored row's current state.
     */
    fun markAsFinished(trainingId: Long) {
        val training = trainingDao.loadOne(trainingId)
        training.finishedAt = Calendar.getInstance().time
        trainingDao.update(training)
    }

    /**
     * Stores the answer as value and divisor from PreciseResult, stamps finishedAt, increments
     * tries, persists the calculation and returns the same updated object.
     */
    fun persistUserResult(calculationId: Long, preciseResult: PreciseResult): Calculation {
        val calculation = calculationDao.loadOne(calculationId)
        calculation.userResult = preciseResult.value
        calculation.userResultDividedBy = preciseResult.dividedBy
        calculation.finishedAt = Calendar.getInstance().time
        Log.i(TrainingRepository::class.java.name, "Calculation finished with: " + calculation.startedAt)
        calculation.tries++
        calculationDao.update(calculation)
        return calculation
    }

    /**
     * The configuration is deleted by the training's configurationId before the training row
     * itself is deleted.
     */
    fun removeTrainingAndConfiguration(training: Training) {
        configurationDao.deleteById(training.configurationId)
        trainingDao.delete(training)
    }

    fun removeTrainingsBelongingToChallenge(challengeId: Long) {
        trainingDao.deleteAllByChallengeId(challengeId)
    }

    /**
     * After unfinished calculations are deleted, the training is reloaded so the pointer matches
     * the remaining rows. Example: currentCalculation 7 with finishedResults 5 is reset to 5; if
     * currentCalculation is already 5 or lower, nothing is written.
     */
    fun removeUnfinishedCalculations(trainingId: Long) {
        calculationDao.deleteUnfinished(trainingId)
        val trainingWithCalculations = trainingDao.loadAllForTrainingSync(trainingId)
        if (trainingWithCalculations.training.currentCalculation > trainingWithCalculations.training.finishedResults) {
            trainingWithCalculations.training.currentCalculation = trainingWithCalculations.training.finishedResults
            trainingDao.update(trainingWithCalculations.training)
        }
    }

    fun getLastChallengeRuns(): LiveData<List<TrainingWithConfiguration>> {
        return trainingDao.loadLatestChallengeRelatedTrainings()
    }

    /**
     * An existing configurationId is reused; a null one means the configuration is inserted first
     * and its generated id is used. The id is set on the training before insertWithCalculation so
     * the new training refers to a stored configuration.
     */
    fun insertWithCalculations(training: TrainingWithCalculations): Long {
        var configurationId = training.configuration.configurationId
        if (configurationId == null) {
            configurationId = configurationDao.insert(training.configuration)
        }

        training.training.configurationId = configurationId
        return trainingDao.insertWithCalculation(training)
    }

    /**
     * Deletes only the training, on a background thread, leaving its configuration in place,
     * unlike removeTrainingAndConfiguration.
     */
    fun deleteTraining(training: Training) {
        DeleteTrainingAsyncTask(trainingDao).execute(training)
    }

    fun getConfiguration(configurationId: Long): Configuration {
        return configurationDao.loadOne(configurationId)
    }

    /**
     * Deletes only the first training passed to execute; any further arguments are ignored.
     */
    class DeleteTrainingAsyncTask(
        private val trainingDao: TrainingDao,
    ) :
        AsyncTask<Training, Unit, Unit>() {

        override fun doInBackground(vararg training: Training) {
            trainingDao.delete(training[0])
        }
    }

    class TrainingWithCurrentCalculationAsyncTask(
        private val liveData: MutableLiveData<TrainingWithCurrentCalculation>,
        private val trainingDao: TrainingDao,
        private val calculationDao: CalculationDao,
        private val configurationDao: ConfigurationDao,
    ) :
        AsyncTask<Long, Unit, Unit>() {

        /**
         * The caller must pass a non-null id as the first argument, or the !! throws. Training,
         * configuration and the calculation at currentCalculation are loaded; the calculation's
         * start time is reset and saved before the combined result is posted. When no calculation
         * exists, only an error is logged and observers never get a value.
         */
        override fun doInBackground(vararg trainingIds: Long?) {
            val trainingId = trainingIds[0]!!
            val trainingById = trainingDao.loadOne(trainingId)
            val specificConfiguration = configurationDao.loadOne(trainingById.configurationId)
            val specificCalculation =
                calculationDao.loadSpecific(trainingById.trainingId, trainingById.currentCalculation)
            if (specificCalculation != null) {
                specificCalculation.startedAt = Calendar.getInstance().time
                Log.i(TrainingWithCurrentCalculationAsyncTask::class.java.name, "Training started with calculation start time: " + specificCalculation.startedAt)
                calculationDao.update(specificCalculation)
                liveData.postValue(
                    TrainingWithCurrentCalculation(
                        trainingById,
                        specificConfiguration,
                        specificCalculation
                    )
                )
            } else {
                Log.e(TrainingWithCurrentCalculationAsyncTask::class.java.name, "No Calculation found for " + trainingById.currentCalculation + ", max calculation " + specificConfiguration.totalCalculations)
            }
        }
    }

    class RefreshLatestTrainingsAsyncTask(
        private val liveData: MutableLiveData<List<TrainingWithConfiguration>>,
        private val trainingDao: TrainingDao,
        private val configurationDao: ConfigurationDao,
    ) :
        AsyncTask<Unit, Unit, Unit>() {

        override fun doInBackground(vararg unit: Unit) {
            val trainings = trainingDao.loadTop50()
            val trainingsWithConf = trainings.map { training: Training ->
                TrainingWithConfiguration(
                    training,
                    configurationDao.loadOne(training.configurationId)
                )
            }
            liveData.postValue(trainingsWithConf)
        }
    }

    class CalculateDigestSummaryAsyncTask(
        private val liveData: MutableLiveData<DigestSummaryDto>,
        private val trainingDao: TrainingDao,
    ) :
        AsyncTask<Long, Unit, Unit>() {

        /**
         * Example without a time limit: two finished calculations of 12 s and 8 s plus one
         * unfinished (counted as 0) give 20 s; with finishedResults 4 the average is 20 / 4 = 5 s.
         * With timeLimitSeconds 60 the total is 60 regardless of the durations, giving an average
         * of 15 s.
         */
        override fun doInBackground(vararg trainingId: Long?) {
            val trainingWithCalculations = trainingDao.loadAllForTrainingSync(trainingId[0]!!)
            val timeLimit = trainingWithCalculations.configuration.timeLimitSeconds
            // Total time is the time limit if one is set, otherwise the summed durations of the calculations
            val seconds =
                if (timeLimit > 0) trainingWithCalculations.configuration.timeLimitSeconds.toLong() else trainingWithCalculations.calculations.map { calculation ->
                    if (calculation.finishedAt != null) (calculation.finishedAt!!.time - calculation.startedAt.time) / 1000 else 0L
                }.sum()
            // Integer division truncates, so 20 s over 3 results gives 6; zero finished results
            // yield an average of 0 instead of dividing by zero.
            val averageInSeconds =
                if (trainingWithCalculations.training.finishedResults > 0) seconds / trainingWithCalculations.training.finishedResults else 0L
            liveData.postValue(
                DigestSummaryDto(
                    trainingWithCalculations.training.finishedResults,
                    trainingWithCalculations.training.wrongResults,
                    seconds,
                    averageInSeconds
                )
            )
        }
    }
}
