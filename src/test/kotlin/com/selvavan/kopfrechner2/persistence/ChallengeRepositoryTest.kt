/*
 * Exercises ChallengeRepository against a fresh Room database under Robolectric. It covers
 * creating and then updating a challenge with its configuration while its points survive, storing
 * and removing the next execution time, and the top-3 LiveData emitting again when points change.
 * Queries run through background. LiveData results are awaited by observing them while waitUntil
 * idles the main looper.
 */
package com.selvavan.kopfrechner2.persistence

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.selvavan.kopfrechner2.background
import com.selvavan.kopfrechner2.persistence.model.Challenge
import com.selvavan.kopfrechner2.persistence.model.ChallengeExecution
import com.selvavan.kopfrechner2.persistence.model.ChallengeWithConfiguration
import com.selvavan.kopfrechner2.persistence.model.Configuration
import com.selvavan.kopfrechner2.persistence.model.Repetition.WEEKLY
import com.selvavan.kopfrechner2.persistence.model.WeekDay.FRIDAY
import com.selvavan.kopfrechner2.persistence.model.WeekDay.MONDAY
import com.selvavan.kopfrechner2.persistence.model.WeekDay.SUNDAY
import com.selvavan.kopfrechner2.persistence.repository.ChallengeRepository
import com.selvavan.kopfrechner2.resetDatabase
import com.selvavan.kopfrechner2.service.dto.ChallengeDto
import com.selvavan.kopfrechner2.service.dto.OperationsAllowedDto
import com.selvavan.kopfrechner2.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class ChallengeRepositoryTest {

    @Before
    fun setUp() = resetDatabase()

    @After
    fun tearDown() = resetDatabase()

    private val repository by lazy { ChallengeRepository(RuntimeEnvironment.getApplication()) }

    /**
     * 10 calculations, no time limit, numbers up to 50, addition and subtraction only, divisor
     * limit 1.
     */
    private val operations = OperationsAllowedDto(10, 0, 50, false, true, true, false, false, 1)

    /**
     * createOrUpdateChallenge returns the challenge id as LiveData, which awaitValue waits for.
     */
    private fun create(dto: ChallengeDto, operations: OperationsAllowedDto = this.operations): Long =
        repository.createOrUpdateChallenge(dto, operations).awaitValue()

    /**
     * A single Monday at Date(0) gives minimal challenges that differ only in name.
     */
    private fun create(name: String): Long = create(ChallengeDto(name, WEEKLY, listOf(MONDAY), Date(0)))

    @Test
    fun challengeIsCreatedThenUpdatedWithItsPointsKept() {
        val id = create(ChallengeDto("Morning", WEEKLY, listOf(MONDAY, FRIDAY), Date(25_200_000)))
        val created = background { repository.getChallengeWithConfiguration(id) }
        val configurationId = created.configuration.configurationId!!
        assertEquals(Challenge("Morning", WEEKLY, listOf(MONDAY, FRIDAY), Date(25_200_000), null, configurationId), created.challenge)
        assertEquals(id, created.challenge.challengeId)
        assertEquals(Configuration(10, 0, 1, 50, false, true, true, false, false, 1), created.configuration)
        assertEquals(created.configuration, background { repository.loadConfiguration(id) })
        // An id with no challenge gives null rather than throwing.
        assertNull(background { repository.loadConfiguration(id + 1) })

        background { repository.addPointsToChallenge(7, id) }
        val edited = ChallengeDto("Evening", WEEKLY, listOf(SUNDAY), Date(64_800_000)).apply { challengeId = id }
        // Setting challengeId turns the create into an update of the same challenge, so the same
        // id comes back.
        assertEquals(id, create(edited, OperationsAllowedDto(0, 120, 20, true, false, false, true, true, 3)))

        val updated = background { repository.getChallengeWithConfiguration(id) }
        // The 7 points added before the edit must still be there after the update.
        assertEquals(Challenge("Evening", WEEKLY, listOf(SUNDAY), Date(64_800_000), null, configurationId, false, 7), updated.challenge)
        assertEquals(Configuration(0, 120, 1, 20, true, false, false, true, true, 3), updated.configuration)
        // The update rewrites the existing configuration instead of adding one, so its id is kept.
        assertEquals(configurationId, updated.configuration.configurationId)
        assertEquals(listOf(updated.challenge), background { repository.getAllChallenges() })
        // With one challenge, the total equals its 7 points.
        assertEquals(7, background { repository.getTotalPointsForAllChallenges() })
    }

    @Test
    fun nextExecutionIsStoredAndRemoved() {
        val id = create("Daily")
        val execution = ChallengeExecution(Date(1_700_000_000_000), id)
        background { repository.insertNextExecutionTime(execution) }
        assertEquals(listOf(execution), background { repository.getNextChallengeExecutionTime() })
        // getNextChallengeForExecution resolves the stored execution to its challenge.
        assertEquals(id, background { repository.getNextChallengeForExecution() }!!.challengeId)

        background { repository.removeNextExecutionTime(execution) }
        assertEquals(emptyList<ChallengeExecution>(), background { repository.getNextChallengeExecutionTime() })
        // With no stored execution there is no challenge; this is the null case the alarm receiver
        // skips.
        assertNull(background { repository.getNextChallengeForExecution() })
    }

    @Test
    fun top3ChallengesEmitAgainWhenPointsChange() {
        val ids = listOf("A", "B", "C", "D").map { create(it) }
        val emitted = mutableListOf<List<String>>()
        val observer = Observer<List<ChallengeWithConfiguration>> { list -> emitted += list.map { it.challenge.name } }
        val top3 = repository.top3Challenges()
        top3.observeForever(observer)
        try {
            waitUntil { emitted.isNotEmpty() }
            // With no points yet, the list is expected in creation order, so D is left out.
            assertEquals(listOf("A", "B", "C"), emitted.last())

            // Nine points move D to the front. The same LiveData must emit the new order without
            // another call to top3Challenges.
            background { repository.addPointsToChallenge(9, ids[3]) }
            waitUntil { emitted.last() == listOf("D", "A", "B") }
        } finally {
            // The observer is removed in finally, so a failed assertion does not leave a forever
            // observer on the LiveData.
            top3.removeObserver(observer)
        }
    }

    private fun <T> LiveData<T>.awaitValue(): T {
        // An empty observer is enough: the LiveData keeps its value updated only while it has an
        // active observer.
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
