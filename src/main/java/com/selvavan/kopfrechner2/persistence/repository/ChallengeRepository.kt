/*
 * Gives callers access to challenges, their configurations, scheduled executions and trainings by
 * wrapping four DAOs taken from the MainDatabase instance. Most methods hand straight off to one
 * DAO call. A few combine calls, such as attaching trainings to a challenge or deleting a
 * challenge together with its configuration. Saving a challenge runs on an AsyncTask that writes
 * the configuration first, so the challenge row can point to its configurationId, and the
 * resulting challenge id reaches the caller through LiveData. A challengeId of 0 marks a new
 * challenge throughout: it leads to inserts, and any other id leads to updates of existing rows.
 */
package com.selvavan.kopfrechner2.persistence.repository

import android.app.Application
import android.os.AsyncTask
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.selvavan.kopfrechner2.persistence.MainDatabase
import com.selvavan.kopfrechner2.persistence.dao.ChallengeDao
import com.selvavan.kopfrechner2.persistence.dao.ChallengeExecutionDao
import com.selvavan.kopfrechner2.persistence.dao.ConfigurationDao
import com.selvavan.kopfrechner2.persistence.dao.TrainingDao
import com.selvavan.kopfrechner2.persistence.model.Challenge
import com.selvavan.kopfrechner2.persistence.model.ChallengeExecution
import com.selvavan.kopfrechner2.persistence.model.ChallengeWithConfiguration
import com.selvavan.kopfrechner2.persistence.model.ChallengeWithTrainings
import com.selvavan.kopfrechner2.persistence.model.Configuration
import com.selvavan.kopfrechner2.service.dto.ChallengeDto
import com.selvavan.kopfrechner2.service.dto.ChallengeWithOperationsDto
import com.selvavan.kopfrechner2.service.dto.OperationsAllowedDto

class ChallengeRepository(application: Application) {

    private val challengeDao: ChallengeDao
    private val trainingDao: TrainingDao
    private val configurationDao: ConfigurationDao
    private val challengeExecutionDao: ChallengeExecutionDao

    /**
     * All four DAOs come from the same database instance and are fetched once, at construction.
     */
    init {
        val database = MainDatabase.getInstance(application)
        challengeDao = database.challengeDao()
        configurationDao = database.configurationDao()
        challengeExecutionDao = database.challengeExecutionDao()
        trainingDao = database.trainingDao()
    }

    fun getAllChallenges(): List<Challenge> {
        return challengeDao.loadAll()
    }

    fun getAllChallengesWithConfiguration(): LiveData<List<ChallengeWithConfiguration>> {
        return challengeDao.loadAllWithConfiguration()
    }

    fun getTotalPointsForAllChallenges(): Int {
        return challengeDao.getTotalPointsForAllChallenges()
    }

    fun loadConfiguration(challengeId: Long): Configuration? {
        return challengeDao.loadConfiguration(challengeId)
    }

    fun getChallengeWithConfiguration(challengeId: Long): ChallengeWithConfiguration {
        // The !! throws if no challenge has this id; getChallengeWithLastTrainings handles the
        // same absence by returning null instead.
        return challengeDao.loadOneWithConfiguration(challengeId)!!
    }

    fun getChallengeWithLastTrainings(challengeId: Long): ChallengeWithTrainings? {
        // The trainings are loaded only after the challenge is known to exist, and the result
        // merges three sources: challenge and configuration from the joined load, trainings from
        // trainingDao.
        val challengeWithConfig = challengeDao.loadOneWithConfiguration(challengeId)
        if (challengeWithConfig != null) {
            val trainings = trainingDao.loadAllTrainingsForChallenge(challengeId = challengeId)
            return ChallengeWithTrainings(
                challengeWithConfig.challenge,
                trainings,
                challengeWithConfig.configuration
            )
        } else {
            return null
        }
    }

    fun top3Challenges(): LiveData<List<ChallengeWithConfiguration>> {
        return challengeDao.loadTop3()
    }

    fun loadOne(challengeId: Long): Challenge {
        return challengeDao.loadOne(challengeId)
    }

    /**
     * Takes the challenge of the first ChallengeExecution in the loaded list, so which challenge
     * counts as next depends on the order loadAll returns; with no scheduled rows the result is
     * null.
     */
    fun getNextChallengeForExecution(): Challenge? {
        val executionDates = challengeExecutionDao.loadAll()
        return if (executionDates.isNotEmpty()) {
            challengeDao.loadOne(executionDates[0].challengeId)
        } else {
            null
        }
    }

    fun getNextChallengeExecutionTime(): List<ChallengeExecution> {
        return challengeExecutionDao.loadAll()
    }

    /**
     * Inserting or removing execution rows here changes what getNextChallengeForExecution and
     * getNextChallengeExecutionTime return.
     */
    fun insertNextExecutionTime(challengeExecution: ChallengeExecution) {
        challengeExecutionDao.insert(challengeExecution)
    }

    fun removeNextExecutionTime(challengeExecution: ChallengeExecution) {
        challengeExecutionDao.delete(challengeExecution)
    }

    fun removeChallengeAndConfiguration(challengeId: Long) {
        // The challenge is loaded first because its configurationId is the only link to the
        // configuration row, which is deleted before the challenge itself.
        val challenge = challengeDao.loadOne(challengeId)
        configurationDao.deleteById(challenge.configurationId)
        challengeDao.deleteById(challengeId)
    }

    /**
     * Returns at once with an empty LiveData. The background task later posts the new row id for
     * an insert or the given id for an update, so observers see no value until the write has
     * finished.
     */
    fun createOrUpdateChallenge(challengeDto: ChallengeDto, operationsAllowedDto: OperationsAllowedDto): LiveData<Long> {
        val mutableData = MutableLiveData<Long>()


        InsertOrUpdateChallengeAsyncTask(mutableData, challengeDao, configurationDao)
            .execute(ChallengeWithOperationsDto(challengeDto, operationsAllowedDto))

        return mutableData
    }

    /**
     * The increment is done in a single DAO call, so the current total is never read here.
     */
    fun addPointsToChallenge(points: Int, challengeId: Long) {
        challengeDao.incrementPointsBy(challengeId, points)
    }

    /**
     * Writes one ChallengeWithOperationsDto, passed as the first vararg, off the main thread and
     * reports the challenge id through the finished LiveData via postValue.
     */
    class InsertOrUpdateChallengeAsyncTask(private val finished: MutableLiveData<Long>, private val challengeDao: ChallengeDao, private val configurationDao: ConfigurationDao) : AsyncTask<ChallengeWithOperationsDto, Void, Unit>() {

        override fun doInBackground(vararg params: ChallengeWithOperationsDto?) {
            val challengeId = params[0]!!.challengeDto.challengeId

            val newConfiguration = Configuration(
                totalCalculations = params[0]!!.operationsAllowedDto.numOfCalculations,
                timeLimitSeconds = params[0]!!.operationsAllowedDto.timeLimit,
                addition = params[0]!!.operationsAllowedDto.addition,
                subtraction = params[0]!!.operationsAllowedDto.subtraction,
                multiplication = params[0]!!.operationsAllowedDto.multiplication,
                division = params[0]!!.operationsAllowedDto.division,
                negativeNumbers = params[0]!!.operationsAllowedDto.negativeNumbers,
                divisorLimit = params[0]!!.operationsAllowedDto.divisorLimit,
                maxNumber = params[0]!!.operationsAllowedDto.maxNumber
            )

            // check if we have to create a new configuration or update an existing
            val configId = if (challengeId == 0L) {
                // insert returns the new configuration's row id, which becomes configId and is
                // stored on the challenge below.
                configurationDao.insert(newConfiguration)
            } else {
                // load the old configuration and replace all values
                val configuration = challengeDao.loadConfiguration(challengeId)
                // This branch needs an existing configuration for the challenge. If
                // loadConfiguration returns null, the id stays null and configId!! below throws.
                newConfiguration.configurationId = configuration?.configurationId
                configurationDao.update(newConfiguration)
                newConfiguration.configurationId
            }

            // now move on with the challenge
            val newChallenge = Challenge(
                name = params[0]!!.challengeDto.name,
                repetition = params[0]!!.challengeDto.repetition,
                weekdays = params[0]!!.challengeDto.weekdays,
                timeOfDay = params[0]!!.challengeDto.timeOfDay,
                null,
                configurationId = configId!!)

            // check if we have to update or insert the challenge
            if (challengeId != 0L) {
                // Points are not part of ChallengeDto, so the stored value is copied over to keep
                // the accumulated points when a challenge is edited.
                val oldChallenge = challengeDao.loadOne(challengeId)
                newChallenge.challengeId = challengeId
                newChallenge.points = oldChallenge.points
                challengeDao.update(newChallenge)
                finished.postValue(challengeId)
            } else {
                // The id returned by insert is posted, so callers learn the id of a newly created
                // challenge.
                finished.postValue(challengeDao.insert(newChallenge))
            }
        }

    }


}
