/*
 * Serves the main screens with training and challenge data by forwarding repository LiveData
 * queries and running service calls on AsyncTask background threads. Each AsyncTask-backed method
 * creates a new MutableLiveData, starts a task that posts its single result with postValue, and
 * returns the LiveData at once, so callers see no value until the task finishes. Nothing is
 * cached, so each call starts fresh work. Removal goes through the service on a background thread,
 * while delete calls the repository directly on the caller's thread.
 */
package com.selvavan.kopfrechner2.ui.main

import android.app.Application
import android.os.AsyncTask
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.selvavan.kopfrechner2.persistence.model.ChallengeWithConfiguration
import com.selvavan.kopfrechner2.persistence.model.Training
import com.selvavan.kopfrechner2.persistence.model.TrainingWithConfiguration
import com.selvavan.kopfrechner2.persistence.model.factory.TrainingFactory
import com.selvavan.kopfrechner2.persistence.repository.ChallengeRepository
import com.selvavan.kopfrechner2.persistence.repository.TrainingRepository
import com.selvavan.kopfrechner2.service.ChallengeService
import com.selvavan.kopfrechner2.service.TrainingService

class MainViewModel(
    application: Application,
    private val trainingRepository: TrainingRepository,
    private val trainingService: TrainingService,
    private val challengeRepository: ChallengeRepository,
    private val challengeService: ChallengeService
) : AndroidViewModel(application) {

    /**
     * Hands back the repository's LiveData directly; the view model itself keeps nothing.
     */
    fun getLatestTrainings(): LiveData<List<TrainingWithConfiguration>> =
        trainingRepository.getLatestTrainings()

    fun getTop3Challenges(): LiveData<List<ChallengeWithConfiguration>> =
        challengeRepository.top3Challenges()

    fun get10LatestChallengeRuns(): LiveData<List<TrainingWithConfiguration>> =
        trainingRepository.getLastChallengeRuns()

    fun delete(training: Training) {
        // Runs on the calling thread, unlike removeTraining, which moves its service call to a
        // background thread.
        trainingRepository.deleteTraining(training)
    }

    /**
     * The returned LiveData receives the value of createNewTraining, the id of the new
     * training.
     */
    fun cloneTraining(trainingWithConfiguration: TrainingWithConfiguration): LiveData<Long> {
        val liveData = MutableLiveData<Long>()
        CloneTrainingAsyncTask(liveData, trainingService).execute(trainingWithConfiguration)

        return liveData
    }

    /**
     * Returns a new LiveData on every call; the points total is posted once, from the background
     * thread.
     */
    fun getTotalPoints(): LiveData<Int> {
        val liveData = MutableLiveData<Int>()
        GetTotalPointsAsyncTask(liveData, challengeService).execute()

        return liveData
    }

    fun insertNewRandomTrainingAndGenerateCalculations(): LiveData<Long> {
        val liveData = MutableLiveData<Long>()
        InsertNewRandomTrainingAsyncTask(liveData, trainingService).execute()

        return liveData
    }

    fun removeTraining(training: Training) {
        // Nothing reports completion to the caller; any visible refresh has to come from observed
        // queries.
        RemoveTrainingAsyncTask(trainingService).execute(training)
    }

    class CloneTrainingAsyncTask internal constructor(
        private val liveData: MutableLiveData<Long>,
        private val trainingService: TrainingService
    ) : AsyncTask<TrainingWithConfiguration, Unit?, Unit?>() {

        @Deprecated("Deprecated in Java")
        override fun doInBackground(vararg trainingWithConfiguration: TrainingWithConfiguration) {
            // Copies the configuration and clears its configurationId, so the clone carries no id
            // from the original. Only the first argument is read, and an empty vararg throws an
            // index error.
            val configuration = trainingWithConfiguration[0].configuration.copy().apply {
                configurationId = null
            }
            // postValue is used because this runs off the main thread; observers get the id later
            // on the main thread.
            liveData.postValue(trainingService.createNewTraining(configuration, TrainingFactory.getNewTraining()))
        }

    }

    class RemoveTrainingAsyncTask internal constructor(private val trainingService: TrainingService) :
        AsyncTask<Training, Unit?, Unit?>() {

        @Deprecated("Deprecated in Java")
        override fun doInBackground(vararg training: Training) {
            trainingService.removeTraining(training[0])
        }

    }

    class GetTotalPointsAsyncTask internal constructor(
        private val liveData: MutableLiveData<Int>,
        private val challengeService: ChallengeService
    ) : AsyncTask<TrainingWithConfiguration, Unit?, Unit?>() {

        @Deprecated("Deprecated in Java")
        override fun doInBackground(vararg trainingWithConfiguration: TrainingWithConfiguration) {
            liveData.postValue(challengeService.getTotalPoints())
        }

    }

    class InsertNewRandomTrainingAsyncTask internal constructor(
        private val liveData: MutableLiveData<Long>,
        private val trainingService: TrainingService
    ) : AsyncTask<TrainingWithConfiguration, Unit?, Unit?>() {

        @Deprecated("Deprecated in Java")
        override fun doInBackground(vararg trainingWithConfiguration: TrainingWithConfiguration) {
            // Posts the id returned by the service, which the fragment uses to open
            // CalculationActivity.
            liveData.postValue(trainingService.insertNewRandomTrainingAndGenerateCalculations())
        }

    }
}
