/*
 * Round-trips trainings through TrainingRepository. Each fixture holds a Training, its
 * Configuration and its Calculations. insertWithCalculations stores all three and returns the new
 * training id. Synchronous reads run inside background, and LiveData reads go through awaitValue.
 * The two fixtures set every flag and nullable column in opposite ways, so a swapped or dropped
 * column fails an equality check. The second test applies the update methods one after another and
 * reads the rewritten rows back.
 */
package com.selvavan.kopfrechner2.persistence

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.selvavan.kopfrechner2.background
import com.selvavan.kopfrechner2.database
import com.selvavan.kopfrechner2.persistence.model.Calculation
import com.selvavan.kopfrechner2.persistence.model.Configuration
import com.selvavan.kopfrechner2.persistence.model.Training
import com.selvavan.kopfrechner2.persistence.model.TrainingWithCalculations
import com.selvavan.kopfrechner2.persistence.repository.TrainingRepository
import com.selvavan.kopfrechner2.resetDatabase
import com.selvavan.kopfrechner2.service.dto.PreciseResult
import com.selvavan.kopfrechner2.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class TrainingRepositoryTest {

    @Before
    fun setUp() = resetDatabase()

    @After
    fun tearDown() = resetDatabase()

    /**
     * Lazy, so the repository is first built inside a test, after setUp has already run
     * resetDatabase, rather than when the class is constructed.
     */
    private val repository by lazy { TrainingRepository(RuntimeEnvironment.getApplication()) }

    /** Finished, tied to challenge 77; flags, nullable columns and `correct` one way. */
    private fun finished() = TrainingWithCalculations(
        Training(2, Date(5_000), Date(1_000), 1, 4, 77L),
        Configuration(12, 300, 3, 99, true, false, true, false, true, 2),
        listOf(
            Calculation("7 / 2", 1, 7L, 2, 7L, 2, Date(1_100), Date(1_900), 2, true),
            Calculation("3 + 4", 2, null, 1, 8L, 1, Date(2_000), null, 0, false)
        )
    )

    /** Open, without a challenge; every flag and nullable column the other way. */
    private fun open() = TrainingWithCalculations(
        Training(1, null, Date(3_000), 0, 0, null),
        Configuration(0, 0, 1, 10, false, true, false, true, false, 1),
        listOf(Calculation("9 - 3", 1, 5L, 1, 6L, 1, Date(3_100), Date(3_500), 1, false))
    )

    @Test
    fun trainingsWithConfigurationAndCalculationsReadBackColumnForColumn() {
        val finished = finished()
        val open = open()
        // map keeps list order, so ids[0] belongs to finished and ids[1] to open.
        val ids = background { listOf(finished, open).map { repository.insertWithCalculations(it) } }

        // Only finished has challenge 77 and a finishedAt, so exactly one training must come back.
        assertReadBack(finished, ids[0], background { repository.getLastFinishedTrainingsForChallenge(77, 5) }.single())
        // This lookup returns LiveData, so it is awaited instead of run inside background.
        assertReadBack(open, ids[1], repository.getTrainingWithCalculations(ids[1]).awaitValue())
        background {
            assertEquals(finished.training, repository.getTraining(ids[0]))
            assertEquals(open.configuration, repository.getConfiguration(open.training.configurationId))
            val top3 = repository.getLast3Trainings()
            assertEquals(listOf(finished.training, open.training), top3.map { it.training })
            assertEquals(listOf(finished.configuration, open.configuration), top3.map { it.configuration })
            assertEquals(ids, top3.map { it.training.trainingId })
        }
        // Of the two stored trainings, only the open one is returned here.
        assertEquals(listOf(open.training), repository.getLatestTrainings().awaitValue().map { it.training })
        assertEquals(listOf(finished.training, open.training), database().trainingDao().loadAll().awaitValue())
    }

    @Test
    fun updatesRewriteTrainingAndCalculationColumns() {
        val open = open()
        val id = background { repository.insertWithCalculations(open) }
        val calculationId = repository.getTrainingWithCalculations(id).awaitValue().calculations.single().calculationId

        // The open fixture's single calculation starts with tries 1. Storing the answer 8/3 must
        // return it with userResult 8, divisor 3 and tries 2.
        val answered = background { repository.persistUserResult(calculationId, PreciseResult(8, 3)) }
        background {
            // The training is read fresh so the update methods receive the stored row with its id.
            val training = repository.getTraining(id)
            repository.increaseTries(training)
            repository.increaseCurrentCalculation(training, open.configuration)
            repository.markAsFinished(id)
        }

        val stored = repository.getTrainingWithCalculations(id).awaitValue()
        assertEquals(Triple(8L, 3, 2), Triple(answered.userResult, answered.userResultDividedBy, answered.tries))
        assertEquals(listOf(answered), stored.calculations)
        assertEquals(calculationId, stored.calculations.single().calculationId)
        // From the open fixture's 1, 0, 0, the three updates must leave current calculation 2, one
        // wrong result and one finished result.
        assertEquals(Triple(2, 1, 1), Triple(stored.training.currentCalculation, stored.training.wrongResults, stored.training.finishedResults))
        assertNotNull(stored.training.finishedAt)
    }

    /**
     * Compares every part of a read-back training. Calculations are sorted by order because the
     * query's order is not asserted. Each calculation must carry the new training id and a
     * positive id, and no two calculation ids may be equal.
     */
    private fun assertReadBack(expected: TrainingWithCalculations, id: Long, actual: TrainingWithCalculations) {
        assertEquals(expected.training, actual.training)
        assertEquals(id, actual.training.trainingId)
        assertEquals(expected.training.configurationId, actual.training.configurationId)
        assertEquals(expected.configuration, actual.configuration)
        assertEquals(expected.training.configurationId, actual.configuration.configurationId)
        assertEquals(expected.calculations, actual.calculations.sortedBy { it.order })
        assertTrue(actual.calculations.all { it.trainingId == id && it.calculationId > 0 })
        assertEquals(actual.calculations.size, actual.calculations.map { it.calculationId }.toSet().size)
    }

    /**
     * A LiveData only starts producing values once it has an active observer, so an empty observer
     * is attached for the wait. It is removed in finally, so it is detached even when waitUntil
     * fails.
     */
    private fun <T> LiveData<T>.awaitValue(): T {
        val observer = Observer<T> {}
        observeForever(observer)
        try {
            waitUntil { value != null }
            return value!!
        } finally {
            removeObserver(observer)
        }
    }
}
