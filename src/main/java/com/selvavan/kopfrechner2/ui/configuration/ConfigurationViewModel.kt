/*
 * Gives the configuration screens their data operations, each of which returns a LiveData at once.
 * The load and insert methods create a MutableLiveData and hand it to a nested AsyncTask. That
 * task does the service call on a background thread and posts the result, which LiveData delivers
 * to observers on the main thread. Creating or updating a challenge also starts a task that asks
 * ScheduleManagerService to check the next challenge and set an alarm.
 */
package com.selvavan.kopfrechner2.ui.configuration

import android.app.Application
import android.os.AsyncTask
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.selvavan.kopfrechner2.persistence.model.Challenge
import com.selvavan.kopfrechner2.persistence.model.Configuration
import com.selvavan.kopfrechner2.persistence.model.TrainingWithConfiguration
import com.selvavan.kopfrechner2.service.ChallengeService
import com.selvavan.kopfrechner2.service.ScheduleManagerService
import com.selvavan.kopfrechner2.service.TrainingService
import com.selvavan.kopfrechner2.service.dto.ChallengeDto
import com.selvavan.kopfrechner2.service.dto.OperationsAllowedDto

class ConfigurationViewModel(
    application: Application,
    private val challengeService: ChallengeService,
    private val scheduleManagerService: ScheduleManagerService,
    private val trainingService : TrainingService
) : AndroidViewModel(application) {

    fun createOrUpdateChallenge(
        challengeDto: ChallengeDto,
        operationsAllowedDto: OperationsAllowedDto
    ): LiveData<Long> {

        // The schedule task below starts right away and does not wait for this LiveData to emit.
        val liveData = challengeService.createOrUpdateChallenge(challengeDto, operationsAllowedDto)
        // With the default serial executor, AsyncTasks started here and in the methods below run
        // one at a time, in the order they were started. AsyncTask.execute must be called from the
        // main thread.
        PostChallengeCreationAsyncTask(scheduleManagerService).execute()
        return liveData
    }


    /**
     * May be called on UI
     */
    fun insertNewTrainingAndGenerateCalculations(trainingWithConfig: TrainingWithConfiguration):
            LiveData<Long> {
        // This stays empty until the task posts the new training id.
        val liveData = MutableLiveData<Long>()
        InsertTrainingAsyncTask(trainingService, liveData)
            .execute(trainingWithConfig)
        return liveData
    }

    fun loadChallengeConfigurationData(challengeId: Long): LiveData<Configuration> {
        val liveData = MutableLiveData<Configuration>()
        LoadChallengeConfigurationDataAsyncTask(liveData,challengeService)
            .execute(challengeId)
        return liveData
    }

    fun loadChallengeData(challengeId: Long): LiveData<Challenge> {
        val liveData = MutableLiveData<Challenge>()
        LoadChallengeDataAsyncTask(liveData, challengeService).execute(challengeId)
        return liveData
    }

    /**
     * These tasks are nested rather than inner classes, so they hold no reference to the
     * ViewModel. They keep only the LiveData and service passed to them.
     */
    class LoadChallengeDataAsyncTask(
        private val liveData: MutableLiveData<Challenge>,
        private val challengeService: ChallengeService
    ) : AsyncTask<Long, Unit, Unit>() {
        override fun doInBackground(vararg challengeIds: Long?) {
            // Only the first id is used. An empty or null argument throws on the background
            // thread, and then nothing is posted.
            liveData.postValue(challengeService.loadChallenge(challengeIds[0]!!))
        }
    }

    class LoadChallengeConfigurationDataAsyncTask(
        private val liveData: MutableLiveData<Configuration>,
        private val challengeService: ChallengeService
    ) : AsyncTask<Long, Unit, Unit>() {

        override fun doInBackground(vararg challengeIds: Long?) {
            // This is the same single-id pattern as LoadChallengeDataAsyncTask, but it posts the
            // challenge's Configuration.
            liveData.postValue(challengeService.loadChallengeConfiguration(challengeIds[0]!!))
        }
    }


    /**
     * This runs on its own thread
     */
    class InsertTrainingAsyncTask(
        private val trainingService: TrainingService,
        private val liveData: MutableLiveData<Long>
    ) :AsyncTask<TrainingWithConfiguration, Unit, Unit>()
    {
        override fun doInBackground(vararg trainingWithConfiguration: TrainingWithConfiguration) {
            // Only the first argument is used. Its configuration and training are passed
            // separately to the service, which returns the id that is posted below.
            val trainingId = trainingService.createNewTraining(trainingWithConfiguration[0].configuration,
                trainingWithConfiguration[0].training)
            liveData.postValue(trainingId)
        }
    }

    /**
     * This runs on its own thread
     */
    class PostChallengeCreationAsyncTask (
        private val scheduleManagerService: ScheduleManagerService
    )
        :AsyncTask<Unit, Unit, Unit>()
    {
        override fun doInBackground(vararg params: Unit?) {
            // This runs once for every createOrUpdateChallenge call, after any AsyncTasks already
            // queued ahead of it.
            scheduleManagerService.checkNextChallengeAndSetAlarm()
        }
    }

}
