/*
 * Exposes the challenge service's training lookup or creation as LiveData, running the service
 * call on an AsyncTask background thread. Each call creates a new MutableLiveData and a new task,
 * so every caller observes only its own result.
 */
package com.selvavan.kopfrechner2.ui

import android.app.Application
import android.os.AsyncTask
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.selvavan.kopfrechner2.service.ChallengeService

class NotificationHandlerViewModel(application: Application, private val challengeService: ChallengeService): AndroidViewModel(application) {


    fun insertNewTrainingForChallenge(challengeId: Long): LiveData<Long?> {
        return MutableLiveData<Long?>().apply {
            InsertNewTrainingForChallengeAsyncTask(challengeService, this).execute(challengeId)
        }
    }

    /**
     * Uses postValue because this runs off the main thread, where setValue cannot be called.
     * params[0] is the single id passed to execute and must not be null.
     */
    class InsertNewTrainingForChallengeAsyncTask(private val challengeService: ChallengeService, private val liveData: MutableLiveData<Long?>): AsyncTask<Long, Void, Unit>() {
        override fun doInBackground(vararg params: Long?) {
            // hand the training id to the observers from the background thread
            liveData.postValue(challengeService.insertNewTrainingOrGetExistingTraining(params[0]!!))
        }
    }
}
