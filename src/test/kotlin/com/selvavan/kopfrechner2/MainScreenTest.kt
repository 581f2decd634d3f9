/*
 * Checks the main screen under Robolectric against a fresh database. With no data, both tabs show
 * their welcome texts, no total points are shown, and the challenge notification channel exists. A
 * challenge with points shows its total with a tooltip, and shared text is routed to
 * ShareReceiverActivity.
 */
package com.selvavan.kopfrechner2

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.selvavan.kopfrechner2.persistence.model.Repetition
import com.selvavan.kopfrechner2.persistence.model.WeekDay
import com.selvavan.kopfrechner2.persistence.repository.ChallengeRepository
import com.selvavan.kopfrechner2.service.dto.ChallengeDto
import com.selvavan.kopfrechner2.service.dto.OperationsAllowedDto
import com.selvavan.kopfrechner2.ui.ShareReceiverActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = resetDatabase()

    @After
    fun tearDown() = resetDatabase()

    @Test
    fun mainScreenShowsBothTabsWithTheirWelcomeTextsOnAnEmptyDatabase() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(listOf("challenges", "trainings"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // Lists load in the background, so the welcome text is checked only after the progress bar
        // is gone.
        waitUntil { activity.findViewById<View>(R.id.progressBarChallenge).visibility == View.GONE }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.txtWelcomeText).visibility)

        // Switching to the second page lets the training tab load before its views are checked.
        activity.findViewById<ViewPager>(R.id.pager).currentItem = 1
        waitUntil { activity.findViewById<View>(R.id.progressBarTraining).visibility == View.GONE }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.txtWelcomeTextTraining).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.txtTotalPoints).visibility)
        val notificationManager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // On Android O and later a notification posted to a channel that does not exist is not
        // shown, so the channel must be created by the time MainActivity is set up.
        assertNotNull(notificationManager.getNotificationChannel("challenge_channel_id"))
    }

    @Test
    fun totalChallengePointsShowWithTheirTooltip() {
        val repository = ChallengeRepository(app)
        val created = repository.createOrUpdateChallenge(
            ChallengeDto("Daily", Repetition.WEEKLY, listOf(WeekDay.MONDAY), Date()),
            OperationsAllowedDto(5, 0, 20, false, true, false, false, false, 1))
        waitUntil { created.value != null }
        // addPointsToChallenge writes to the database, so it runs off the main thread.
        background { repository.addPointsToChallenge(125, created.value!!) }

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val total = activity.findViewById<TextView>(R.id.txtTotalPoints)
        waitUntil { total.visibility == View.VISIBLE }
        // The 125 stored points are expected to show as 12, not as the raw sum.
        assertEquals("12", total.text.toString())
        assertEquals(app.getString(R.string.tooltip_total_points), total.tooltipText.toString())
    }

    @Test
    fun sharedItemOpensTheShareReceiver() {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "7 * 8")
        // ShareReceiverActivity must be declared as a handler for ACTION_SEND with text/plain, or
        // the share sheet would not offer it.
        val handlers = app.packageManager.queryIntentActivities(send, 0).map { it.activityInfo.name }
        assertTrue(handlers.contains(ShareReceiverActivity::class.java.name))

        val activity = Robolectric.buildActivity(ShareReceiverActivity::class.java, send).setup().get()
        // The activity counts as opened when the first child of its content view is shown.
        assertTrue(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0).isShown)
    }
}
