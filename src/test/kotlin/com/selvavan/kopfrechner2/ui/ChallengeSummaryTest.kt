/*
 * Tests ChallengeSummaryActivity and each action in its menu against a challenge built through the
 * real services. setUp wires the repositories and services by hand with the generated factories,
 * all sharing the same repositories. It creates the "Morning" challenge, waits for its id, and
 * finishes two runs on a background thread so the summary has points and chart data. Tests open
 * the summary, wait for the bar chart data, click menu items through the activity shadow and
 * inspect the intent each one starts. They then check the database through helpers that read on a
 * background thread.
 */
package com.selvavan.kopfrechner2.ui

import android.content.DialogInterface
import android.content.Intent
import android.provider.OpenableColumns
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.LineChart
import com.selvavan.kopfrechner2.R
import com.selvavan.kopfrechner2.background
import com.selvavan.kopfrechner2.database
import com.selvavan.kopfrechner2.persistence.model.Repetition
import com.selvavan.kopfrechner2.persistence.model.WeekDay
import com.selvavan.kopfrechner2.persistence.repository.ChallengeRepository_Factory
import com.selvavan.kopfrechner2.persistence.repository.PointHistoryRepository_Factory
import com.selvavan.kopfrechner2.persistence.repository.TrainingRepository_Factory
import com.selvavan.kopfrechner2.resetDatabase
import com.selvavan.kopfrechner2.service.CalculationService_Factory
import com.selvavan.kopfrechner2.service.ChallengeService
import com.selvavan.kopfrechner2.service.ChallengeService_Factory
import com.selvavan.kopfrechner2.service.PointsService_Factory
import com.selvavan.kopfrechner2.service.TrainingService
import com.selvavan.kopfrechner2.service.TrainingService_Factory
import com.selvavan.kopfrechner2.service.dto.CalculationResultDto
import com.selvavan.kopfrechner2.service.dto.ChallengeDto
import com.selvavan.kopfrechner2.service.dto.OperationsAllowedDto
import com.selvavan.kopfrechner2.service.generator.impl.DivisionCalculationGenerator_Factory
import com.selvavan.kopfrechner2.service.generator.impl.MultiplicationCalculationGenerator_Factory
import com.selvavan.kopfrechner2.utils.DateUtil
import com.selvavan.kopfrechner2.utils.PointUtils
import com.selvavan.kopfrechner2.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The challenge summary screen and each action of its menu. */
@RunWith(RobolectricTestRunner::class)
class ChallengeSummaryTest {

    /**
     * Application context used by the factories, the intents and the content resolver.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Assigned in setUp; finishRun uses it to answer calculations and move to the next one.
     */
    private lateinit var trainingService: TrainingService
    /**
     * Assigned in setUp, and also used after setUp to read the challenge and start new runs.
     */
    private lateinit var challengeService: ChallengeService
    /**
     * Id of the "Morning" challenge, taken in setUp from the value returned by
     * createOrUpdateChallenge.
     */
    private var challengeId = 0L
    /**
     * The 07:30 time string in DateUtil's format; it is used both to create the challenge and to
     * compare with the edit form's time field.
     */
    private val sevenThirty = DateUtil.getTimeFromHourAndMinute(7, 30)

    @Before
    fun setUp() {
        // Reset first, so the charts and lists only see the two runs made below.
        resetDatabase()
        // Each repository is created once and passed to every service, so all services work on the
        // same instances.
        val trainingRepository = TrainingRepository_Factory.newInstance(app)
        val challengeRepository = ChallengeRepository_Factory.newInstance(app)
        val pointsService = PointsService_Factory.newInstance(PointHistoryRepository_Factory.newInstance(app), trainingRepository)
        // TrainingService gets a CalculationService built from the multiplication and division
        // generators, plus the shared repositories and PointsService.
        trainingService = TrainingService_Factory.newInstance(
            CalculationService_Factory.newInstance(
                MultiplicationCalculationGenerator_Factory.newInstance(), DivisionCalculationGenerator_Factory.newInstance()
            ),
            trainingRepository, challengeRepository, pointsService
        )
        // ChallengeService reuses the same TrainingService and PointsService, so points earned by
        // runs reach the challenge.
        challengeService = ChallengeService_Factory.newInstance(challengeRepository, trainingService, trainingRepository, pointsService)

        // "Morning": Monday and Friday at 07:30, 2 additions up to 20; one run all right, one with a wrong answer
        val created = challengeRepository.createOrUpdateChallenge(
            ChallengeDto("Morning", Repetition.WEEKLY, listOf(WeekDay.MONDAY, WeekDay.FRIDAY), DateUtil.getTimeStringAsDate(sevenThirty)),
            OperationsAllowedDto(2, 0, 20, false, true, false, false, false, 1)
        )
        // The id arrives asynchronously; poll until the returned holder has a value.
        waitUntil { created.value != null }
        challengeId = created.value!!
        // finishRun makes synchronous database calls, so both runs are finished on a background
        // thread.
        background {
            finishRun(wrongAnswers = 0)
            finishRun(wrongAnswers = 1)
        }
    }

    @After
    fun tearDown() = resetDatabase()

    /** Answers every calculation of a new run of the challenge, the first [wrongAnswers] wrongly. */
    private fun finishRun(wrongAnswers: Int) {
        // The bar chart later shows two distinct runs, so after a run is finished this call yields
        // a new training.
        val trainingId = challengeService.insertNewTrainingOrGetExistingTraining(challengeId)
        // Sorting by order makes "the first wrongAnswers" refer to the first calculations as
        // numbered, not to the order they were loaded.
        database().trainingDao().loadAllForTrainingSync(trainingId).calculations.sortedBy { it.order }.forEachIndexed { i, calculation ->
            val answer = if (i < wrongAnswers) calculation.correctResult + 1 else calculation.correctResult
            trainingService.persistUserResult(CalculationResultDto(calculation.calculationId, answer.toString()))
            // Asks for the next calculation after each answer, as the calculation screen does, so
            // the run advances to its end.
            trainingService.getNextCalculation(trainingId)
        }
    }

    /**
     * Opens the summary for challengeId and waits until the bar chart has data, which shows the
     * runs have loaded.
     */
    private fun openSummary(): ChallengeSummaryActivity {
        val intent = Intent(app, ChallengeSummaryActivity::class.java).putExtra("challenge_id", challengeId)
        val activity = Robolectric.buildActivity(ChallengeSummaryActivity::class.java, intent).setup().get()
        waitUntil { activity.findViewById<BarChart>(R.id.chartChallengeWrongResults).data != null }
        return activity
    }

    /**
     * Clicks a menu item, then polls for the intent the activity starts and consumes it, so the
     * next call sees only its own intent.
     */
    private fun clickMenu(activity: ChallengeSummaryActivity, itemId: Int): Intent {
        shadowOf(activity).clickMenuItem(itemId)
        var started: Intent? = null
        waitUntil { started = shadowOf(activity).nextStartedActivity; started != null }
        return started!!
    }

    /**
     * Reads the challenge with its configuration on a background thread.
     */
    private fun storedChallenge() = background { challengeService.getChallenge(challengeId) }

    /**
     * Returns the id of the challenge's open training, or null when it has none.
     */
    private fun openTrainingId() = background { database().trainingDao().loadOpenTrainingForChallenge(challengeId)?.trainingId }

    @Test
    fun summaryShowsNamePointsAndChartsOfFinishedRuns() {
        val activity = openSummary()
        val points = storedChallenge().challenge.points
        // The two finished runs must have earned points.
        assertTrue(points > 0)
        assertEquals("Morning challenge", activity.findViewById<TextView>(R.id.txtChallengeName).text.toString())
        assertEquals(PointUtils.formatPoints(points), activity.findViewById<TextView>(R.id.txtPoints).text.toString())

        // Asks for up to 20 finished runs; setUp finished only 2.
        val runs = background { challengeService.getLastFinishedTrainingsForChallenge(challengeId, 20) }
        val lineChart = activity.findViewById<LineChart>(R.id.chartChallengeAvgTime)
        assertEquals(View.VISIBLE, lineChart.visibility)
        // The line chart's x values are the runs' finish times in milliseconds as floats, in
        // ascending order.
        assertEquals(runs.map { it.training.finishedAt!!.time.toFloat() }.sorted(), lineChart.data.dataSets[0].entries.map { it.x })

        // stacks of [right, wrong], oldest run first
        val barChart = activity.findViewById<BarChart>(R.id.chartChallengeWrongResults)
        assertEquals(View.VISIBLE, barChart.visibility)
        val stacks = barChart.data.dataSets[0].entries.map { it.yVals.toList() }
        // Compared as a set, so the order of runs does not matter: [2, 0] is the all-right run and
        // [1, 1] is the run with one wrong answer.
        assertEquals(setOf(listOf(2f, 0f), listOf(1f, 1f)), stacks.toSet())
    }

    @Test
    fun doChallengeOpensNewTrainingThenItsOpenOne() {
        val activity = openSummary()
        // No run is open yet.
        assertEquals(null, openTrainingId())

        val first = clickMenu(activity, R.id.action_do_challenge)
        assertEquals(CalculationActivity::class.java.name, first.component!!.className)
        // The first click must have created an open training with the challenge's 2 calculations.
        val trainingId = openTrainingId()!!
        assertEquals(trainingId, first.getLongExtra("training_id", -1))
        assertEquals(2, background { database().trainingDao().loadAllForTrainingSync(trainingId) }.calculations.size)

        // A second click reuses the open training instead of creating another one.
        assertEquals(trainingId, clickMenu(activity, R.id.action_do_challenge).getLongExtra("training_id", -1))
    }

    @Test
    fun editShowsFilledFormAndSavingUpdatesChallengeKeepingPoints() {
        // Points are read before editing, to show that saving keeps them.
        val points = storedChallenge().challenge.points
        val intent = clickMenu(openSummary(), R.id.action_edit)
        assertEquals(ConfigurationActivity::class.java.name, intent.component!!.className)
        // The edit form receives the challenge id under "edit_challenge_id", not "challenge_id".
        assertEquals(challengeId, intent.getLongExtra("edit_challenge_id", 0))

        val form = Robolectric.buildActivity(ConfigurationActivity::class.java, intent).setup().get()
        val edName = form.findViewById<EditText>(R.id.edName)
        val edMaxNumber = form.findViewById<EditText>(R.id.edMaxNumber)
        // The form fills in asynchronously; wait until both the name and the max number 20 from
        // setUp are shown.
        waitUntil { edName.text.isNotEmpty() && edMaxNumber.text.toString() == "20" }
        assertEquals("Morning", edName.text.toString())
        assertEquals(sevenThirty, form.findViewById<EditText>(R.id.edTime).text.toString())
        assertTrue(form.findViewById<CheckBox>(R.id.cbMonday).isChecked && form.findViewById<CheckBox>(R.id.cbFriday).isChecked)
        assertTrue(form.findViewById<CheckBox>(R.id.cbAddition).isChecked)
        assertEquals("2", form.findViewById<EditText>(R.id.edNumOfCalculations).text.toString())

        edName.setText("Evening")
        edMaxNumber.setText("50")
        form.findViewById<View>(R.id.fabSave).performClick()
        // Saving closes the form.
        waitUntil { form.isFinishing }
        // the alarm task saving started is done once the next execution is stored
        waitUntil { background { database().challengeExecutionDao().loadAll() }.isNotEmpty() }

        val stored = storedChallenge()
        assertEquals("Evening", stored.challenge.name)
        assertEquals(50, stored.configuration.maxNumber)
        // Editing the name and the max number leaves the earned points unchanged.
        assertEquals(points, stored.challenge.points)
    }

    @Test
    fun removeAfterConfirmDeletesChallengeConfigurationAndCalculations() {
        // The configuration id is captured before removal, so its row can be checked afterwards.
        val configurationId = storedChallenge().challenge.configurationId
        val activity = openSummary()
        shadowOf(activity).clickMenuItem(R.id.action_remove)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Only the positive button of the confirmation dialog starts the removal.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { activity.isFinishing }

        assertTrue(background { database().challengeDao().loadAll() }.isEmpty())
        // Runs a COUNT query with bound arguments on a background thread, and reads the first
        // column of the first row.
        fun count(sql: String, vararg args: Any) = background { database().query(sql, args).use { it.moveToFirst(); it.getInt(0) } }
        assertEquals(0, count("SELECT COUNT(*) FROM Configuration WHERE configuration_id = ?", configurationId))
        // Every calculation is gone, because the challenge's two runs were the only trainings that
        // had calculations.
        assertEquals(0, count("SELECT COUNT(*) FROM Calculation"))
    }

    @Test
    fun showAllRunsListsRunsAndOpensFinishedSummaryOrContinuesOpenRun() {
        // A third run is left open next to the two finished ones.
        val openId = background { challengeService.insertNewTrainingForChallenge(challengeId) }
        val intent = clickMenu(openSummary(), R.id.action_show_all_runs)
        assertEquals(ShowAllTrainingsActivity::class.java.name, intent.component!!.className)

        val list = Robolectric.buildActivity(ShowAllTrainingsActivity::class.java, intent).setup().get()
        val recycler = list.findViewById<RecyclerView>(R.id.trainingList)
        // 3 rows means two finished runs plus the open one.
        waitUntil { recycler.adapter!!.itemCount == 3 }
        // Measures and lays out a tall area, so the rows that tap() clicks have view holders.
        recycler.measure(0, 0)
        recycler.layout(0, 0, 1000, 3000)
        // The DAO's order is used as adapter positions, so the list is expected to show runs in
        // that same order.
        val runIds = background { database().trainingDao().loadAllTrainingsForChallenge(challengeId) }.map { it.trainingId }

        // Clicks the row of the given run, and returns the intent it started.
        fun tap(trainingId: Long): Intent {
            recycler.findViewHolderForAdapterPosition(runIds.indexOf(trainingId))!!.itemView.performClick()
            return shadowOf(list).nextStartedActivity
        }
        // Any run other than the open one is finished.
        val finishedId = runIds.first { it != openId }
        assertEquals(TrainingSummaryActivity::class.java.name, tap(finishedId).component!!.className)
        val continued = tap(openId)
        assertEquals(CalculationActivity::class.java.name, continued.component!!.className)
        assertEquals(openId, continued.getLongExtra("training_id", -1))
    }

    @Test
    fun infoOpensItsScreenAndShareSendsScreenshotUriInChooser() {
        // FileProvider keeps each authority's roots in a static map: drop the cache dir of an earlier test's app
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // Creates the FileProvider for the authority declared in the app's manifest, so sharing
        // can build a content URI and querying that URI reaches the provider.
        Robolectric.buildContentProvider(FileProvider::class.java).create(app.packageManager.resolveContentProvider("com.selvavan.mentalmath.fileprovider", 0)!!)
        val activity = openSummary()
        val info = clickMenu(activity, R.id.action_info)
        val infoScreen = Robolectric.buildActivity(ChallengeInfoActivity::class.java, info).setup().get()
        // The info screen must show the challenge_info_text string somewhere in its view tree.
        assertTrue(infoScreen.window.decorView.findViewsWithText(app.getString(R.string.challenge_info_text)))

        val chooser = clickMenu(activity, R.id.action_share)
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val uri = send.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", uri.scheme)
        assertEquals("com.selvavan.mentalmath.fileprovider", uri.authority)
        // The screenshot is written to shared_files under the cache directory; a nonzero length
        // means an image was written there.
        val file = File(File(app.cacheDir, "shared_files"), "mentalMath_sharedScreen.jpg")
        assertTrue(file.length() > 0)
        // the provider resolves the URI to that file
        app.contentResolver.query(uri, null, null, null, null)!!.use {
            assertTrue(it.moveToFirst())
            // The display name and size returned by the provider match the file on disk.
            assertEquals(file.name, it.getString(it.getColumnIndex(OpenableColumns.DISPLAY_NAME)))
            assertEquals(file.length(), it.getLong(it.getColumnIndex(OpenableColumns.SIZE)))
        }
    }

    /**
     * Returns true when this view or any descendant contains the text; Android's
     * FIND_VIEWS_WITH_TEXT match ignores case.
     */
    private fun View.findViewsWithText(text: String): Boolean =
        ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()
}
