/*
 * Supplies the two data streams for the training summary screen. The digest comes straight from
 * the repository as LiveData. Points are computed by the points service in a background AsyncTask
 * and posted into a new MutableLiveData, so each getPoints call starts its own task and returns
 * its own LiveData.
 */
package com.selvavan.kopfrechner2.ui.trainingsummarydigest

import android.app.Application
import android.os.AsyncTask

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.selvavan.kopfrechner2.persistence.model.PointHistory
import com.selvavan.kopfrechner2.persistence.repository.TrainingRepository
import com.selvavan.kopfrechner2.service.PointsService
import com.selvavan.kopfrechner2.service.dto.DigestSummaryDto

class SummaryDigestViewModel(application: Application,
                             private val repository: TrainingRepository,
                             private val pointsService: PointsService): AndroidViewModel(application) {

    fun getPoints(trainingId: Long): LiveData<PointHistory> {
        val data = MutableLiveData<PointHistory>()
        GetPointsAsyncTask(
            pointsService,
            data
        ).execute(trainingId)
        return data
    }

    fun getSummaryDigest(trainingId: Long): LiveData<DigestSummaryDto> {
        return repository.getDigestSummary(trainingId)
    }

    class GetPointsAsyncTask(private val pointsService: PointsService,
                             private val liveData: MutableLiveData<PointHistory>
    ) : AsyncTask<Long, Unit, Unit>() {

        override fun doInBackground(vararg params: Long?) {
            // postValue is needed because this runs off the main thread. The id is the single
            // value passed to execute in getPoints.
            liveData.postValue(pointsService.getPointsForTraining(params[0]!!))
        }
    }
}
