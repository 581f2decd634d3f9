/*
 * Loads one challenge with its trainings off the main thread and hands the result to the caller
 * through LiveData.
 */
package com.selvavan.kopfrechner2.ui.showalltrainings

import android.os.AsyncTask
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.selvavan.kopfrechner2.persistence.model.ChallengeWithTrainings
import com.selvavan.kopfrechner2.service.ChallengeService

class ShowAllTrainingsViewModel constructor(private val challengeService: ChallengeService) : ViewModel() {

    fun getChallengeWithTrainings(challengeId: Long): MutableLiveData<ChallengeWithTrainings> {
        val liveData = MutableLiveData<ChallengeWithTrainings>()
        // Returns at once with empty LiveData; the value comes later through postValue, which is
        // needed because doInBackground runs on a worker thread.
        GetChallengesWithTrainingsAsyncTask(liveData, challengeService).execute(challengeId)
        return liveData
    }

    class GetChallengesWithTrainingsAsyncTask(private val liveData: MutableLiveData<ChallengeWithTrainings>,
                                              private val challengeService: ChallengeService
    ) : AsyncTask<Long, Unit, Unit>() {

        override fun doInBackground(vararg params: Long?) {
            // Only the first id is used, and it must not be null.
            val challengeId = params[0]!!
            liveData.postValue(challengeService.getChallengeWithTrainings(challengeId))
        }
    }

}
