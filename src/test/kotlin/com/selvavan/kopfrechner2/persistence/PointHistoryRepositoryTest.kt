/*
 * Checks PointHistoryRepository and its DAO lookups by training, by inclusive date range, by
 * challenge, for the latest rows and for new rows. Three rows sit at fixed millisecond dates and
 * one is an hour old. Each insert's returned id is written back into pointHistoryId so stored and
 * expected rows can be compared.
 */
package com.selvavan.kopfrechner2.persistence

import com.selvavan.kopfrechner2.background
import com.selvavan.kopfrechner2.database
import com.selvavan.kopfrechner2.persistence.model.PointHistory
import com.selvavan.kopfrechner2.persistence.repository.PointHistoryRepository
import com.selvavan.kopfrechner2.resetDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class PointHistoryRepositoryTest {

    @Before
    fun setUp() = resetDatabase()

    @After
    fun tearDown() = resetDatabase()

    @Test
    fun pointsAreFoundByTrainingAndByInclusiveDateRange() {
        val repository = PointHistoryRepository(RuntimeEnvironment.getApplication())
        val dao = database().pointHistoryDao()
        val first = PointHistory(Date(1_000), 1, null, false, 10, true)
        val last = PointHistory(Date(2_000), 2, 5L, true, 20)
        val after = PointHistory(Date(2_001), 3, 5L, false, 30)
        // Only this row is recent enough for the latest lookups; the others lie one or two seconds
        // after the epoch.
        val recent = PointHistory(Date(System.currentTimeMillis() - 3_600_000), 4, 6L, true, 40)
        background { listOf(first, last, after, recent).forEach { it.pointHistoryId = repository.insertNewPoints(it) } }

        val byTraining = background { repository.getPoints(2) }
        assertEquals(last, byTraining)
        assertEquals(last.pointHistoryId, byTraining.pointHistoryId)
        // Training 9 has no row, yet getPoints still returns a zero-point PointHistory for it. Its
        // date is set to 0 first so that only the other fields are compared.
        assertEquals(PointHistory(Date(0), 9, null, false, 0), background { repository.getPoints(9) }.copy(date = Date(0)))

        // Both ends count: 1000 and 2000 are in, 2001 is out. Sorting removes any dependence on
        // query order.
        assertEquals(listOf(first, last), background { dao.loadRange(Date(1_000), Date(2_000)) }.sortedBy { it.date })
        // after also belongs to challenge 5 but lies one millisecond past the range.
        assertEquals(listOf(last), background { dao.loadRangeForChallenge(Date(1_000), Date(2_000), 5) })
        assertEquals(listOf(recent), background { repository.getLatestPoints() })
        assertEquals(listOf(recent), background { repository.getLatestPointsForChallenge(6) })
        // Challenge 5 rows all date from the epoch, so none counts as latest.
        assertEquals(emptyList<PointHistory>(), background { repository.getLatestPointsForChallenge(5) })
        // first is the only row built with its last argument true, and it is the one row
        // getNewPoints leaves out.
        assertEquals(listOf(last, after, recent), background { repository.getNewPoints() }.sortedBy { it.date })
    }
}
