/*
 * Exercises the main screen's training and challenge lists and the new-challenge form under
 * Robolectric. Rows are inserted directly through the repositories, MainActivity is started, and
 * its RecyclerViews are measured and laid out by hand so view holders exist to click or swipe.
 * Swipes go straight to the app's ItemTouchHelper callback, found among the list's item
 * decorations, and the main looper is advanced by fixed times to run delayed removals. Results are
 * checked through started intents, toasts, the AlarmManager shadow, and raw COUNT queries run on a
 * background thread.
 */
package com.selvavan.kopfrechner2.ui

import android.app.Activity
import android.app.AlarmManager
import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.selvavan.kopfrechner2.MainActivity
import com.selvavan.kopfrechner2.R
import com.selvavan.kopfrechner2.background
import com.selvavan.kopfrechner2.database
import com.selvavan.kopfrechner2.persistence.model.Configuration
import com.selvavan.kopfrechner2.persistence.model.Repetition
import com.selvavan.kopfrechner2.persistence.model.Training
import com.selvavan.kopfrechner2.persistence.model.TrainingWithCalculations
import com.selvavan.kopfrechner2.persistence.model.WeekDay
import com.selvavan.kopfrechner2.persistence.repository.ChallengeRepository_Factory
import com.selvavan.kopfrechner2.persistence.repository.TrainingRepository_Factory
import com.selvavan.kopfrechner2.resetDatabase
import com.selvavan.kopfrechner2.service.broadcastreceiver.ChallengeIntentBroadcastReceiver
import com.selvavan.kopfrechner2.service.dto.ChallengeDto
import com.selvavan.kopfrechner2.service.dto.OperationsAllowedDto
import com.selvavan.kopfrechner2.ui.listadapter.TrainingListAdapter
import com.selvavan.kopfrechner2.ui.main.ChallengeListAdapter
import com.selvavan.kopfrechner2.ui.main.MainChallengeFragment
import com.selvavan.kopfrechner2.utils.DateUtil
import com.selvavan.kopfrechner2.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.Calendar
import java.util.Date

/**
 * The training lists, creating a challenge and the challenge lists, run from the main screen.
 */
@RunWith(RobolectricTestRunner::class)
class ListsAndNewChallengeTest {

    /**
     * Application context for the repositories and the AlarmManager.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Clears the database so each test's counts start from zero.
     */
    @Before
    fun setUp() = resetDatabase()

    /**
     * Clears again so no rows are left for later tests.
     */
    @After
    fun tearDown() = resetDatabase()

    @Test
    fun trainingListTapsAndSwipes() {
        // The finished training started a minute ago, so the open one, started now, is newer and
        // comes first.
        val finishedId = insertTraining(finishedAt = Date(), startedAt = Date(System.currentTimeMillis() - 60_000))
        val openId = insertTraining(finishedAt = null)
        val main = startMain().get()
        // Tab index 1 holds the training list.
        main.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        // The progress bar disappearing marks the end of loading.
        waitUntil { main.findViewById<View>(R.id.progressBarTraining).visibility == View.GONE }
        val list = main.findViewById<RecyclerView>(R.id.trainingList)

        // Tap (newest started first): the open training continues, the finished one shows its summary.
        row(list, 0).itemView.performClick()
        assertStarted(main, CalculationActivity::class.java, openId)
        row(list, 1).itemView.performClick()
        assertStarted(main, TrainingSummaryActivity::class.java, finishedId)

        // Swipe left, then Undo: the row comes back and the training stays.
        swipe(list, 0, ItemTouchHelper.LEFT)
        assertEquals(View.VISIBLE, row(list, 0).llRemove.visibility)
        row(list, 0).btnUndo.performClick()
        assertEquals(View.VISIBLE, row(list, 0).linearLayout.visibility)
        // Four seconds is past the 3 s removal delay, so this shows the Undo really cancelled it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals(2, count("SELECT COUNT(*) FROM Training"))

        // Swipe left without Undo: after 3 s the row, the training and its configuration are gone.
        swipe(list, 0, ItemTouchHelper.LEFT)
        // Without Undo, the removal runs once 3 s have passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(1, list.adapter!!.itemCount)
        // The open training was row 0; its rows are deleted asynchronously, so poll until they are
        // gone.
        waitUntil { count("SELECT COUNT(*) FROM Training WHERE training_id = $openId") == 0 }
        // Each inserted training had its own configuration, so 1 left means the removed training's
        // configuration went with it.
        assertEquals(1, count("SELECT COUNT(*) FROM Configuration"))

        // Swipe right: a clone with its own configuration opens in the calculation screen.
        swipe(list, 0, ItemTouchHelper.RIGHT)
        // The clone brings the training count back to 2.
        waitUntil { count("SELECT COUNT(*) FROM Training") == 2 }
        // The clone has the largest id, since it is the most recent insert.
        val cloneId = background { database().query("SELECT MAX(training_id) FROM Training", null).use { it.moveToFirst(); it.getLong(0) } }
        // Peeks without consuming, so assertStarted can still take the intent.
        waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        assertStarted(main, CalculationActivity::class.java, cloneId)
        // The clone gets its own new configuration, so there are 2 again.
        assertEquals(2, count("SELECT COUNT(*) FROM Configuration"))
    }

    @Test
    fun challengeTrainingCannotBeRemoved() {
        // A challenge with 0 points, only to own the run below.
        val challengeId = insertChallenge("Daily", points = 0)
        val runId = insertTraining(finishedAt = Date(), challengeId = challengeId)
        val main = startMain().get()
        // The header becomes visible once the challenge run list is shown.
        waitUntil { main.findViewById<View>(R.id.txtTrainingHeader).visibility == View.VISIBLE }
        val runs = main.findViewById<RecyclerView>(R.id.challengeRunList)

        swipe(runs, 0, ItemTouchHelper.LEFT)
        // A left swipe on a challenge run only shows this toast.
        assertEquals(main.getString(R.string.remove_belongs_to_challenge), ShadowToast.getTextOfLatestToast())
        // After 4 s, longer than the 3 s removal delay, the row and the training are still there.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertEquals(View.VISIBLE, row(runs, 0).linearLayout.visibility)
        assertEquals(1, count("SELECT COUNT(*) FROM Training WHERE training_id = $runId"))
    }

    @Test
    fun newChallengeIsSavedScheduledAndListed() {
        val mainController = startMain()
        val configuration = openNewChallengeForm(mainController.get())
        configuration.findViewById<EditText>(R.id.edName).setText("Morning sums")
        // Clicking the time field opens a TimePickerDialog; idling lets it show.
        configuration.findViewById<View>(R.id.edTime).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
        picker.updateTime(7, 30)
        // The positive button writes 07:30 into the field in DateUtil's format.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val time = configuration.findViewById<EditText>(R.id.edTime).text.toString()
        assertEquals(DateUtil.getTimeFromHourAndMinute(7, 30), time)
        configuration.findViewById<CheckBox>(R.id.cbMonday).isChecked = true
        configuration.findViewById<CheckBox>(R.id.cbFriday).isChecked = true
        // Choosing a fixed number of calculations is what makes the count entered below apply.
        configuration.findViewById<View>(R.id.rbTypeFixedNumOfCalculations).performClick()
        configuration.findViewById<EditText>(R.id.edNumOfCalculations).setText("5")
        configuration.findViewById<View>(R.id.fabSave).performClick()

        waitUntil { configuration.isFinishing }
        // single() fails unless exactly one challenge was saved.
        val challenge = background { database().challengeDao().loadAll().single() }
        assertEquals("Morning sums", challenge.name)
        // The weekdays are stored in week order: Monday, then Friday.
        assertEquals(listOf(WeekDay.MONDAY, WeekDay.FRIDAY), challenge.weekdays)
        assertEquals(time, DateUtil.getTime(challenge.timeOfDay))
        val stored = background { database().challengeDao().loadConfiguration(challenge.challengeId)!! }
        assertEquals(5, stored.totalCalculations)
        // The test ticks neither addition nor subtraction, so both being on comes from the form's
        // defaults.
        assertTrue(stored.addition && stored.subtraction && !stored.multiplication)

        val alarmManager = app.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // The alarm is scheduled asynchronously after saving; poll the AlarmManager shadow.
        waitUntil { shadowOf(alarmManager).peekNextScheduledAlarm() != null }
        val alarm = shadowOf(alarmManager).peekNextScheduledAlarm()!!
        // The alarm's pending intent targets ChallengeIntentBroadcastReceiver.
        assertEquals(ChallengeIntentBroadcastReceiver::class.java.name,
            shadowOf(alarm.operation).savedIntent.component!!.className)
        // Saving also stores exactly one planned execution for the challenge.
        waitUntil { count("SELECT COUNT(*) FROM ChallengeExecution WHERE challenge_id = ${challenge.challengeId}") == 1 }

        // Back on the main screen the challenges tab lists it.
        mainController.pause().resume()
        val list = mainController.get().findViewById<RecyclerView>(R.id.challengeList)
        waitUntil { list.adapter!!.itemCount == 1 }
        assertEquals("Morning sums", challengeRow(list, 0).textViewTitle.text.toString())
    }

    @Test
    fun newChallengeNeedsWeekdayAndName() {
        val configuration = openNewChallengeForm(startMain().get())
        configuration.findViewById<EditText>(R.id.edName).setText("No days")
        configuration.findViewById<View>(R.id.fabSave).performClick()
        // With a name but no weekday, the weekday message comes first.
        assertEquals(configuration.getString(R.string.select_at_least_one_weekday), ShadowToast.getTextOfLatestToast())

        configuration.findViewById<EditText>(R.id.edName).setText("")
        configuration.findViewById<CheckBox>(R.id.cbSunday).isChecked = true
        configuration.findViewById<View>(R.id.fabSave).performClick()
        // With a weekday but an empty name, the name message shows.
        assertEquals(configuration.getString(R.string.enter_a_name), ShadowToast.getTextOfLatestToast())

        shadowOf(Looper.getMainLooper()).idle()
        // Neither failed save closes the form or stores a challenge.
        assertFalse(configuration.isFinishing)
        assertEquals(0, count("SELECT COUNT(*) FROM Challenge"))
    }

    @Test
    fun challengeListsShowTop3AndAll() {
        // Ids follow insertion order: C0 has 10 points, C1 40, C2 20, C3 30.
        val ids = listOf(10, 40, 20, 30).mapIndexed { i, points -> insertChallenge("C$i", points) }
        val main = startMain().get()
        val list = main.findViewById<RecyclerView>(R.id.challengeList)
        waitUntil { list.adapter!!.itemCount > 0 }

        // Top 3 by points: C1 (40), C3 (30), C2 (20).
        assertEquals(listOf("C1", "C3", "C2"), names(list))
        val first = challengeRow(list, 0)
        // The row shows the weekly Monday schedule at the 07:30 set by insertChallenge.
        assertEquals("Every Mo at " + DateUtil.getTime(sevenThirty()), first.textViewTime.text.toString())
        // Summarises the operations and the max number 50 that insertChallenge sets.
        assertEquals("+ * up to 50", first.textViewOperations.text.toString())
        first.itemView.performClick()
        // The top row is C1, which is ids[1].
        assertChallengeSummary(main, ids[1])

        main.findViewById<View>(R.id.btnShowallChallenges).performClick()
        // The show-all button opens ShowAllChallengesActivity.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(ShowAllChallengesActivity::class.java.name, intent.component!!.className)
        val all = Robolectric.buildActivity(ShowAllChallengesActivity::class.java, intent).setup().get()
        val allList = all.findViewById<RecyclerView>(R.id.challengeList)
        waitUntil { allList.adapter!!.itemCount == 4 }
        // All four, by points from high to low: 40, 30, 20, 10.
        assertEquals(listOf("C1", "C3", "C2", "C0"), names(allList))
        challengeRow(allList, 3).itemView.performClick()
        // The last row is C0, which is ids[0].
        assertChallengeSummary(all, ids[0])
    }

    /**
     * Clicks New, then New challenge, in the single MainChallengeFragment, and opens the form from
     * the intent that starts.
     */
    private fun openNewChallengeForm(main: MainActivity): ConfigurationActivity {
        val fragment = main.supportFragmentManager.fragments.filterIsInstance<MainChallengeFragment>().single().requireView()
        fragment.findViewById<View>(R.id.btnNew).performClick()
        fragment.findViewById<View>(R.id.btnNewChallenge).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(ConfigurationActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(ConfigurationActivity::class.java, intent).setup().get()
    }

    /**
     * Starts from epoch millisecond 0 and sets 07:30 local time, so every call gives the same
     * instant.
     */
    private fun sevenThirty(): Date = Calendar.getInstance().apply {
        timeInMillis = 0
        set(Calendar.HOUR_OF_DAY, 7)
        set(Calendar.MINUTE, 30)
    }.time

    /**
     * Creates a weekly Monday challenge at 07:30, waits for its id, then adds the given points on
     * a background thread.
     */
    private fun insertChallenge(name: String, points: Int): Long {
        val repository = ChallengeRepository_Factory.newInstance(app)
        val saved = repository.createOrUpdateChallenge(
            ChallengeDto(name, Repetition.WEEKLY, listOf(WeekDay.MONDAY), sevenThirty()),
            OperationsAllowedDto(10, 0, 50, false, true, false, true, false, 1))
        waitUntil { saved.value != null }
        background { repository.addPointsToChallenge(points, saved.value!!) }
        return saved.value!!
    }

    /**
     * Inserts a training whose own configuration asks for 3 calculations but has no calculation
     * rows, on a background thread, and returns its id.
     */
    private fun insertTraining(finishedAt: Date?, challengeId: Long? = null, startedAt: Date = Date()): Long = background {
        val configuration = Configuration(totalCalculations = 3, timeLimitSeconds = 0, maxNumber = 20,
            negativeNumbers = false, addition = true, subtraction = false, multiplication = false,
            division = false, divisorLimit = 1)
        // The current calculation is 1; a null finishedAt is what makes the training open.
        val training = Training(currentCalculation = 1, finishedAt = finishedAt, startedAt = startedAt, challengeId = challengeId)
        TrainingRepository_Factory.newInstance(app)
            .insertWithCalculations(TrainingWithCalculations(training, configuration, emptyList()))
    }

    /**
     * Creates, starts and resumes MainActivity, and returns the controller so tests can pause and
     * resume it.
     */
    private fun startMain(): ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup()

    /**
     * Runs a COUNT query without arguments, and reads the first column of the first row.
     */
    private fun count(sql: String): Int =
        background { database().query(sql, null).use { it.moveToFirst(); it.getInt(0) } }

    /** Lays the list out and returns the view holder at [position]. */
    private fun row(list: RecyclerView, position: Int): TrainingListAdapter.TrainingHolder {
        layOut(list)
        // The cast fails if the row at that position has no view holder or belongs to another
        // adapter.
        return list.findViewHolderForAdapterPosition(position) as TrainingListAdapter.TrainingHolder
    }

    private fun layOut(list: RecyclerView) {
        // Pending adapter updates run first, so layout sees the current items.
        shadowOf(Looper.getMainLooper()).idle()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        // An exact 1080 by 1920 layout binds view holders for the visible rows.
        list.layout(0, 0, 1080, 1920)
    }

    /** Swipes through the app's own ItemTouchHelper callback (Robolectric has no touch gestures). */
    private fun swipe(list: RecyclerView, position: Int, direction: Int) {
        // single() fails unless the list has exactly one ItemTouchHelper among its decorations.
        val helper = (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }
            .filterIsInstance<ItemTouchHelper>().single()
        // The helper's callback is private, so it is read by reflection and its onSwiped is called
        // with the laid-out holder.
        val field = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }
        (field.get(helper) as ItemTouchHelper.Callback).onSwiped(row(list, position), direction)
    }

    /**
     * Like row(), but for the challenge adapter's holders.
     */
    private fun challengeRow(list: RecyclerView, position: Int): ChallengeListAdapter.ChallengeHolder {
        layOut(list)
        return list.findViewHolderForAdapterPosition(position) as ChallengeListAdapter.ChallengeHolder
    }

    /**
     * Reads the title of every row, in adapter order.
     */
    private fun names(list: RecyclerView) =
        (0 until list.adapter!!.itemCount).map { challengeRow(list, it).textViewTitle.text.toString() }

    private fun assertChallengeSummary(from: Activity, challengeId: Long) {
        // Consumes the next started intent, and checks it opens the summary for the given
        // challenge.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(ChallengeSummaryActivity::class.java.name, intent.component!!.className)
        assertEquals(challengeId, intent.getLongExtra("challenge_id", 0))
    }

    private fun assertStarted(from: Activity, activity: Class<*>, trainingId: Long) {
        // Consumes the next started intent, and checks both its target screen and its
        // "training_id".
        val intent: Intent = shadowOf(from).nextStartedActivity
        assertEquals(activity.name, intent.component!!.className)
        assertEquals(trainingId, intent.getLongExtra("training_id", 0))
    }
}
