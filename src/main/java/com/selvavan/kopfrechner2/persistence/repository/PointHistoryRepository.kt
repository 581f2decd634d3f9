/*
 * Reads and stores PointHistory rows through the DAO from MainDatabase. Most reads are limited to
 * a window that starts 14 days ago and ends now. getPoints never returns null.
 */
package com.selvavan.kopfrechner2.persistence.repository

import android.app.Application
import com.selvavan.kopfrechner2.persistence.MainDatabase
import com.selvavan.kopfrechner2.persistence.dao.PointHistoryDao
import com.selvavan.kopfrechner2.persistence.model.PointHistory
import java.util.Calendar
import java.util.Date

class PointHistoryRepository(application: Application) {

    private var pointHistoryDao: PointHistoryDao

    init {
        val database = MainDatabase.getInstance(application)
        pointHistoryDao = database.pointHistoryDao()
    }

    fun getLatestPoints(): List<PointHistory> {
        val calendar = Calendar.getInstance()
        // Calendar.add rolls across month boundaries, so a call at noon on 3 March starts the
        // window at noon on 17 February, with the same time of day.
        calendar.add(Calendar.DAY_OF_MONTH, -14)
        return pointHistoryDao.loadRange(
            calendar.time, Date()
        )
    }

    fun getLatestPointsForChallenge(challengeId: Long): List<PointHistory> {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_MONTH, -14)
        return pointHistoryDao.loadRangeForChallenge(
            calendar.time, Date(), challengeId
        )
    }

    fun getNewPoints(): List<PointHistory> {
        return pointHistoryDao.loadNewPoints()
    }

    fun getPoints(trainingId: Long): PointHistory {
        // When the training has no stored row, a fallback record dated now is built in memory and
        // is not inserted.
        return pointHistoryDao.loadOneForTraining(trainingId) ?: PointHistory(
            Date(),
            trainingId,
            null,
            false,
            0,
            false
        )
    }

    fun insertNewPoints(pointHistory: PointHistory): Long {
        return pointHistoryDao.insert(pointHistory)
    }
}
