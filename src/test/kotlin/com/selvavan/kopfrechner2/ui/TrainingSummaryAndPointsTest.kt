/*
 * Seeds one finished training of three calculations, with its points, through TrainingRepository
 * and the points service, then opens TrainingSummaryActivity for that id. The test checks the
 * calculation list rows (text, description and colour) and the digest (result, progress bar,
 * times, points and speed bonus). Rows are read only after the RecyclerView is measured and laid
 * out by hand, and the digest fields only once they have been filled. The database is reset around
 * each test.
 */
package com.selvavan.kopfrechner2.ui

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selvavan.kopfrechner2.R
import com.selvavan.kopfrechner2.background
import com.selvavan.kopfrechner2.persistence.model.Calculation
import com.selvavan.kopfrechner2.persistence.model.Configuration
import com.selvavan.kopfrechner2.persistence.model.Training
import com.selvavan.kopfrechner2.persistence.model.TrainingWithCalculations
import com.selvavan.kopfrechner2.persistence.repository.PointHistoryRepository
import com.selvavan.kopfrechner2.persistence.repository.TrainingRepository
import com.selvavan.kopfrechner2.resetDatabase
import com.selvavan.kopfrechner2.service.PointsService_Factory
import com.selvavan.kopfrechner2.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date

/** The training summary's list and digest, with the points and speed bonus as the digest shows them. */
@RunWith(RobolectricTestRunner::class)
class TrainingSummaryAndPointsTest {

    /**
     * The application context serves both the intent and the repositories used for seeding.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = resetDatabase()

    @After
    fun tearDown() = resetDatabase()

    @Test
    fun summaryListsCalculationsAndDigestShowsResultTimesAndPoints() {
        val id = seedFinishedTraining()
        val summary = Robolectric.buildActivity(
            TrainingSummaryActivity::class.java,
            Intent(app, TrainingSummaryActivity::class.java).putExtra("training_id", id)
        ).setup().get()

        val list = summary.findViewById<RecyclerView>(R.id.calculationList)
        waitUntil { list.adapter!!.itemCount == 3 }
        // Without a measure and layout pass the RecyclerView binds no rows, and
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 2000)
        val rows = (0 until 3).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
        // Green marks a right answer and orange a wrong one; the second row's answer 12 differs
        // from 11.
        val green = Color.parseColor("#64B32D")
        val orange = Color.parseColor("#E87F2C")
        assertEquals(listOf("3 + 4 = 7", "5 + 6 = 11", "8 - 2 = 6"), rows.map { it.text(R.id.text_view_title) })
        // Right answers show their duration (2 s and 3 s), and the wrong one shows the user's
        // answer instead.
        assertEquals(listOf("2 s", "You answered 12", "3 s"), rows.map { it.text(R.id.text_view_description) })
        assertEquals(listOf(green, orange, green),
            rows.map { it.findViewById<TextView>(R.id.text_view_title).currentTextColor })

        // The speed bonus label becomes visible only once the points are shown, so the test waits
        // for it before reading the digest.
        waitUntil { summary.findViewById<View>(R.id.txtSpeedBonus).visibility == View.VISIBLE }
        val digest = summary.findViewById<View>(R.id.fDigest)
        waitUntil { digest.text(R.id.txtResult).isNotEmpty() }
        assertEquals("2 of 3 correct", digest.text(R.id.txtResult))
        val bar = digest.findViewById<ProgressBar>(R.id.pbCorrectResults)
        // The bar's max is the 3 calculations and its progress the 2 correct ones.
        assertEquals(listOf(View.VISIBLE, 3, 2), listOf(bar.visibility, bar.max, bar.progress))
        // 9 s is the sum of the calculation durations 2 + 4 + 3, not the training's 5-second span;
        // 9 / 3 gives 3 s per calculation.
        assertEquals("Total time: 9 s", digest.text(R.id.txtDigestTime))
        assertEquals("Per calculation: 3 s", digest.text(R.id.txtAvgTime))
        // 2 right, 1 wrong: 2 * 2 - 1 = 3, max-number factor 1 (1000), doubled by the speed bonus
        // (5 s for 2 right answers), shown in tenths
        assertEquals(View.VISIBLE, digest.findViewById<View>(R.id.txtAddedPointsTraining).visibility)
        assertEquals("0.6", digest.text(R.id.txtAddedPointsTraining))
        // Only training points are shown for this training; the challenge points line is hidden
        // entirely.
        assertEquals(View.GONE, digest.findViewById<View>(R.id.txtAddedPointsChallenge).visibility)
        assertEquals("Speed bonus", digest.text(R.id.txtSpeedBonus))
    }

    /** A training of 3 calculations (2 right, 1 wrong) finished in 5 s, with its points stored. */
    private fun seedFinishedTraining(): Long = background {
        // One timestamp anchors every date: each calculation starts 10 s ago and ends its given
        // seconds later, and the training spans the last 5 s.
        val now = System.currentTimeMillis()
        fun calculation(text: String, order: Int, result: Long, answer: Long, seconds: Int) = Calculation(
            calculation = text, order = order, userResult = answer, correctResult = result,
            startedAt = Date(now - 10_000), finishedAt = Date(now - 10_000 + seconds * 1000L), tries = 1
        )
        val repository = TrainingRepository(app)
        // insertWithCalculations stores the training, its configuration and its calculations
        // together and returns the new id.
        val id = repository.insertWithCalculations(
            TrainingWithCalculations(
                Training(currentCalculation = 3, startedAt = Date(now - 5_000), finishedAt = Date(now),
                    wrongResults = 1, finishedResults = 3),
                Configuration(totalCalculations = 3, timeLimitSeconds = 0, maxNumber = 1000,
                    negativeNumbers = false, addition = true, subtraction = true,
                    multiplication = false, division = false, divisorLimit = 1),
                listOf(calculation("3 + 4", 1, 7, 7, 2), calculation("5 + 6", 2, 11, 12, 4),
                    calculation("8 - 2", 3, 6, 6, 3))
            )
        )
        // The factory's newInstance builds the points service directly from both repositories, and
        // the points are stored before the summary opens, so the digest can show them.
        PointsService_Factory.newInstance(PointHistoryRepository(app), repository).calculateAndInsertPoints(id)
        id
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
}
