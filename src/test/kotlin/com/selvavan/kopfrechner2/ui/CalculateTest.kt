/*
 * Drives the calculation screen under Robolectric by seeding a training with fixed calculation
 * texts and results, so every shown text and stored value can be predicted. Each test seeds
 * through TrainingRepository on a background thread and opens CalculationActivity with the
 * training id as the "training_id" extra. It then answers by typing into the result field and
 * clicking Check, and polls the main looper or the database for the visible outcome. The first
 * test walks through wrong tries, Next and a right final answer; the second lets the time limit
 * run out. Both end by checking the summary intent, the finish time and the user results.
 */
package com.selvavan.kopfrechner2.ui

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import com.selvavan.kopfrechner2.R
import com.selvavan.kopfrechner2.background
import com.selvavan.kopfrechner2.database
import com.selvavan.kopfrechner2.persistence.model.Calculation
import com.selvavan.kopfrechner2.persistence.model.Configuration
import com.selvavan.kopfrechner2.persistence.model.TrainingWithCalculations
import com.selvavan.kopfrechner2.persistence.model.factory.TrainingFactory
import com.selvavan.kopfrechner2.persistence.repository.TrainingRepository
import com.selvavan.kopfrechner2.resetDatabase
import com.selvavan.kopfrechner2.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Answering calculations on the calculation screen until the training summary opens. */
@RunWith(RobolectricTestRunner::class)
class CalculateTest {

    /**
     * Application context from Robolectric, used for the repository, the database helpers and the
     * intents.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set by open(), and used later to drive the lifecycle of the same activity; touching it
     * before open() throws UninitializedPropertyAccessException.
     */
    private lateinit var controller: ActivityController<CalculationActivity>

    /**
     * Clears the database so stored() only ever finds the training this test seeded.
     */
    @Before
    fun setUp() = resetDatabase()

    /**
     * Clears again so no rows from this test are left for the next one.
     */
    @After
    fun tearDown() = resetDatabase()

    @Test
    fun wrongUntilMaxTriesThenNextThenRightOpensSummary() {
        // Two calculations with results 7 and 11; with maxTries 2, the second wrong answer to "3 +
        // 4" uses up its tries.
        val id = seed(configuration(total = 2, timeLimit = 0, maxTries = 2), "3 + 4" to 7L, "5 + 6" to 11L)
        val activity = open(id)
        // The first calculation does not appear at once, so poll until its text is shown.
        waitUntil { activity.text(R.id.txtCalculation) == "3 + 4" }
        assertEquals("Calculation 1", activity.text(R.id.txtCalculationCounter))
        // The tries label starts at try 1.
        assertEquals("1/", activity.text(R.id.txtCurrentTries))

        // an empty answer is ignored: no toast, no try used
        activity.findViewById<Button>(R.id.btnCheck).performClick()
        // Runs pending main-looper work, so a toast posted by the click would exist before the
        // test asserts there is none.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(ShadowToast.getTextOfLatestToast())
        // The stored try count stays 0, which shows the empty answer was not counted.
        assertEquals(0, stored(id).calculations[0].tries)

        // wrong with a try left: toast, next try
        answer(activity, "1")
        // "1" is not 7, and one try is still left, so only the retry toast appears.
        waitUntil { ShadowToast.getTextOfLatestToast() == "Wrong, try again" }
        assertEquals(activity.getColor(R.color.lightRed), activity.background())
        // The label advances to try 2, and Next stays hidden while tries remain.
        assertEquals("2/", activity.text(R.id.txtCurrentTries))
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.btnNext).visibility)

        // wrong again (keyboard Done): max tries, the correct result and the Next button show
        val edit = activity.findViewById<EditText>(R.id.edUserResult)
        edit.setText("2")
        // The keyboard Done action submits the answer the same way a Check click does.
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE)
        waitUntil { activity.findViewById<View>(R.id.btnNext).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.txtCorrectResult).visibility)
        assertEquals("7", activity.text(R.id.txtCorrectResult))
        // Two wrong tries on one calculation count as one wrong result, not two.
        assertEquals(1, stored(id).training.wrongResults)

        activity.findViewById<Button>(R.id.btnNext).performClick()
        waitUntil { activity.text(R.id.txtCalculation) == "5 + 6" }
        assertEquals("Calculation 2", activity.text(R.id.txtCalculationCounter))
        val progress = activity.findViewById<ProgressBar>(R.id.pbTrainingProgress)
        // The bar's max is the 2 seeded calculations, and its progress is 1 finished calculation.
        assertEquals(listOf(2, 1), listOf(progress.max, progress.progress))

        // the right last answer finishes the training and opens its summary
        answer(activity, "11")
        // Polls until the activity has started another activity, and returns that intent.
        val summary = waitForStarted(activity)
        assertEquals(activity.getColor(R.color.colorPrimary), activity.background())
        assertEquals(TrainingSummaryActivity::class.java.name, summary.component!!.className)
        // The summary receives the same training id under the same "training_id" key.
        assertEquals(id, summary.getLongExtra("training_id", -1))
        assertTrue(activity.isFinishing)
        val training = stored(id)
        assertNotNull(training.training.finishedAt)
        // The last answer given is the one stored: 2 (the second wrong try) for the first
        // calculation, and 11 for the second.
        assertEquals(listOf(2L, 11L), training.calculations.map { it.userResult })

        // the screen closes before the 200 ms flash ends
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
    }

    @Test
    fun timeOutOpensSummary() {
        // Only one calculation is seeded, yet the test expects a second one to be shown after it
        // is answered; a 30 s limit applies.
        val id = seed(configuration(total = 0, timeLimit = 30, maxTries = 1), "2 + 2" to 4L)
        val activity = open(id)
        waitUntil { activity.text(R.id.txtCalculation) == "2 + 2" }
        answer(activity, "4")
        // The database is read on a background thread until the training's current calculation
        // becomes 2.
        waitUntil { background { database().trainingDao().loadOne(id).currentCalculation } == 2 }
        waitUntil { activity.text(R.id.txtCalculationCounter) == "Calculation 2" }
        // leaving the app for a moment does not stop the countdown
        controller.pause().resume()

        // Advancing 31 s, one second past the 30 s limit, lets the timer reach 00:00 and start the
        // summary.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        assertEquals("00:00", activity.text(R.id.txtTimer))
        val summary = waitForStarted(activity)
        assertEquals(TrainingSummaryActivity::class.java.name, summary.component!!.className)
        val training = stored(id)
        assertNotNull(training.training.finishedAt)
        // the unanswered second calculation is dropped
        assertEquals(listOf(4L), training.calculations.map { it.userResult })
    }

    /**
     * Builds a configuration with addition only and numbers up to 100; the tests vary only the
     * total, the time limit and the tries.
     */
    private fun configuration(total: Int, timeLimit: Int, maxTries: Int) = Configuration(
        totalCalculations = total, timeLimitSeconds = timeLimit, maxTries = maxTries, maxNumber = 100,
        negativeNumbers = false, addition = true, subtraction = false, multiplication = false,
        division = false, divisorLimit = 1
    )

    /**
     * Inserts a new training with the configuration and the given calculations, numbered from 1 in
     * argument order, on a background thread, and returns the new training id.
     */
    private fun seed(configuration: Configuration, vararg calculations: Pair<String, Long>): Long = background {
        TrainingRepository(app).insertWithCalculations(
            TrainingWithCalculations(TrainingFactory.getNewTraining(), configuration,
                calculations.mapIndexed { i, (text, result) ->
                    Calculation(calculation = text, order = i + 1, correctResult = result)
                })
        )
    }

    /**
     * Loads the training with all its calculations through the synchronous DAO call, run on a
     * background thread.
     */
    private fun stored(id: Long) = background { database().trainingDao().loadAllForTrainingSync(id) }

    private fun open(id: Long): CalculationActivity {
        // setup() creates, starts and resumes the activity; the controller is kept so tests can
        // pause or destroy it later.
        controller = Robolectric.buildActivity(
            CalculationActivity::class.java,
            Intent(app, CalculationActivity::class.java).putExtra("training_id", id)
        ).setup()
        return controller.get()
    }

    /**
     * Types the text, then clicks Check, as a user would.
     */
    private fun answer(activity: CalculationActivity, text: String) {
        activity.findViewById<EditText>(R.id.edUserResult).setText(text)
        activity.findViewById<Button>(R.id.btnCheck).performClick()
    }

    private fun waitForStarted(activity: CalculationActivity): Intent {
        var intent: Intent? = null
        // nextStartedActivity removes the intent it returns, so the lambda keeps it in intent
        // instead of reading it a second time.
        waitUntil { intent = shadowOf(activity).nextStartedActivity; intent != null }
        return intent!!
    }

    /** The colour the screen flashes after an answer. */
    private fun CalculationActivity.background() =
        (supportFragmentManager.fragments.single().requireView().background as ColorDrawable).color

    /**
     * Returns a TextView's current text as a String.
     */
    private fun CalculationActivity.text(id: Int) = findViewById<TextView>(id).text.toString()
}
