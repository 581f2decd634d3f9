/*
 * Loads a challenge's data for its summary screen, and runs its remove and start actions, off the
 * main thread. Each public method creates a new MutableLiveData, passes it with the challenge id
 * to a new AsyncTask and returns it at once. The task calls ChallengeService in doInBackground and
 * publishes the result with postValue, so observers receive it later on the main thread. No state
 * is kept between calls, so each call queries the service again.
 */
package com.selvavan.kopfrechner2.ui.challengesummary

import android.os.AsyncTask

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.selvavan.kopfrechner2.persistence.model.ChallengeWithConfiguration
import com.selvavan.kopfrechner2.service.ChallengeService

class ChallengeSummaryViewModel(private val challengeService: ChallengeService) : ViewModel() {
    /**
     * params[0]!! throws if execute is called without an id; the methods below always pass exactly
     * one.
     */
    class GetChallengesAsyncTask(private val liveData: MutableLiveData<ChallengeWithConfiguration>, private val challengeService: ChallengeService) : AsyncTask<Long, Unit, Unit>() {
        override fun doInBackground(vararg params: Long?) {
            liveData.postValue(challengeService.getChallenge(params[0]!!))
        }
    }

    class GetLastEntriesForChartAsyncTask(private val liveData: MutableLiveData<List<Entry>>, private val challengeService: ChallengeService) : AsyncTask<Long, Unit, Unit>() {
        override fun doInBackground(vararg params: Long?) {
            // Both chart tasks ask the service for at most 20 finished trainings of the challenge.
            val trainings = challengeService.getLastFinishedTrainingsForChallenge(params[0]!!, 20)
            liveData.postValue(trainings.map { trainingWithCalculations ->

                val calculations = trainingWithCalculations.calculations
                // Each calculation's duration is in seconds: one started at 10,000 ms and finished
                // at 13,500 ms gives 3.5, and one without finishedAt counts as 0.
                val calculationDurations = calculations.map { calculation -> calculation.finishedAt?.let { it.time.minus(calculation.startedAt.time).div(1000.0) } ?: 0.0 }
                val durationsSum = calculationDurations.sum()
                // Divides by finishedResults, not by the number of calculations; with zero
                // finished results the Double division yields NaN or Infinity instead of throwing.
                val averageDuration =  durationsSum / trainingWithCalculations.training.finishedResults
                // x is the training's finish time in epoch milliseconds, which
                // DateAxisValueFormatter turns back into a date; a null finishedAt throws here.
                Entry(trainingWithCalculations.training.finishedAt!!.time.toFloat(), averageDuration.toFloat())
            }.sortedBy { 
                chartEntry ->  chartEntry.x
            })
        }
    }

    class GetRightAndWrongResultsForChartAsyncTask(private val liveData: MutableLiveData<List<BarEntry>>, private val challengeService: ChallengeService) : AsyncTask<Long, Unit, Unit>() {
        override fun doInBackground(vararg params: Long?) {
            val trainings = challengeService.getLastFinishedTrainingsForChallenge(params[0]!!, 20)
            // x counts down from 20 by list position, so three trainings get 20, 19 and 18, and
            // after sorting the first one returned is drawn rightmost.
            liveData.postValue(trainings.mapIndexed { index, trainingWithCalculations ->
                BarEntry(20f - index, FloatArray(2) { stackIndex ->
                    if (stackIndex == 0) {
                        // Stack slot 0 holds the right answers and slot 1 the wrong ones: 10
                        // finished with 3 wrong gives [7, 3].
                        trainingWithCalculations.training.finishedResults.toFloat() - trainingWithCalculations.training.wrongResults
                    } else trainingWithCalculations.training.wrongResults.toFloat()
                })
            }.sortedBy {
                chartEntry ->  chartEntry.x
            })
        }
    }

    class RemoveChallengeAsyncTask(private val liveData: MutableLiveData<Boolean>, private val challengeService: ChallengeService) : AsyncTask<Long, Unit, Unit>() {
        override fun doInBackground(vararg params: Long?) {
            challengeService.removeChallenge(params[0]!!)
            // Posted only after removeChallenge returns, so an observer can take true to mean the
            // removal has finished.
            liveData.postValue(true)
        }
    }

    class CreateChallengeAsyncTask(private val liveData: MutableLiveData<Long>, private val challengeService: ChallengeService) : AsyncTask<Long, Unit, Unit>() {
        override fun doInBackground(vararg params: Long?) {
            liveData.postValue(challengeService.insertNewTrainingOrGetExistingTraining(params[0]!!))
        }
    }

    fun getChallenge(challengeId: Long): MutableLiveData<ChallengeWithConfiguration> {
        val liveData = MutableLiveData<ChallengeWithConfiguration>()
        GetChallengesAsyncTask(liveData, challengeService).execute(challengeId)
        return liveData
    }

    fun getLastEntriesForChart(challengeId: Long): LiveData<List<Entry>> {
        val liveData = MutableLiveData<List<Entry>>()
        GetLastEntriesForChartAsyncTask(liveData, challengeService).execute(challengeId)
        return liveData
    }

    fun getLastWrongAndRightResultsForChart(challengeId: Long): LiveData<List<BarEntry>> {
        val liveData = MutableLiveData<List<BarEntry>>()
        GetRightAndWrongResultsForChartAsyncTask(liveData, challengeService).execute(challengeId)
        return liveData
    }

    fun removeChallenge(challengeId: Long): LiveData<Boolean> {
        val liveData = MutableLiveData<Boolean>()
        RemoveChallengeAsyncTask(liveData, challengeService).execute(challengeId)
        return liveData
    }

    fun startChallenge(challengeId: Long): LiveData<Long> {
        val liveData = MutableLiveData<Long>()
        CreateChallengeAsyncTask(liveData, challengeService).execute(challengeId)
        return liveData
    }
}
