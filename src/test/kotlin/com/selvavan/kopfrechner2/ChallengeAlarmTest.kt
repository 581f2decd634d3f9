/*
 * Runs the challenge alarm flow under Robolectric against a fresh database. A created challenge
 * makes MainActivity set an alarm; its broadcast posts a notification, and tapping it leads
 * through NotificationHandlerActivity to the calculation screen for the challenge's open training.
 * Two more cases check that the handler without its notification flag opens the main screen, and
 * that a boot broadcast replaces a past stored execution with a future one and its alarm.
 * Repository calls go through background, and waitUntil lets async tasks and the main looper
 * finish.
 */
package com.selvavan.kopfrechner2

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.selvavan.kopfrechner2.persistence.model.ChallengeExecution
import com.selvavan.kopfrechner2.persistence.model.Repetition
import com.selvavan.kopfrechner2.persistence.model.WeekDay
import com.selvavan.kopfrechner2.persistence.repository.ChallengeRepository
import com.selvavan.kopfrechner2.persistence.repository.TrainingRepository
import com.selvavan.kopfrechner2.service.broadcastreceiver.ChallengeIntentBroadcastReceiver
import com.selvavan.kopfrechner2.service.dto.ChallengeDto
import com.selvavan.kopfrechner2.service.dto.OperationsAllowedDto
import com.selvavan.kopfrechner2.ui.CalculationActivity
import com.selvavan.kopfrechner2.ui.NotificationHandlerActivity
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
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class ChallengeAlarmTest {

    private val app = RuntimeEnvironment.getApplication()
    private val alarmManager = app.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    private val challengeRepository = ChallengeRepository(app)

    @Before
    fun setUp() = resetDatabase()

    @After
    fun tearDown() = resetDatabase()

    /** A challenge on every weekday, an hour from now; returns its id. */
    private fun createChallenge(): Long {
        val inAnHour = Calendar.getInstance().apply { add(Calendar.HOUR_OF_DAY, 1) }
        // The configuration asks for 3 calculations, no time limit, numbers up to 20 and only
        // addition and subtraction. The id arrives through LiveData, hence the wait.
        val created = challengeRepository.createOrUpdateChallenge(
            ChallengeDto("Evening", Repetition.WEEKLY, WeekDay.values().toList(), inAnHour.time),
            OperationsAllowedDto(3, 0, 20, false, true, true, false, false, 1))
        waitUntil { created.value != null }
        return created.value!!
    }

    private fun storedExecutions() = background { challengeRepository.getNextChallengeExecutionTime() }

    @Test
    fun startSetsTheAlarmWhoseBroadcastNotifiesAndOpensTheChallengeTraining() {
        val challengeId = createChallenge()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // Setting up MainActivity starts the alarm check in the background, so the test waits for
        // both the scheduled alarm and the stored execution.
        waitUntil { shadowOf(alarmManager).peekNextScheduledAlarm() != null && storedExecutions().isNotEmpty() }
        val alarm = shadowOf(alarmManager).peekNextScheduledAlarm()!!
        val execution = storedExecutions().single()
        assertEquals(challengeId, execution.challengeId)
        // The alarm must fire exactly at the stored execution time.
        assertEquals(execution.execution.time, alarm.triggerAtTime)
        val broadcast = shadowOf(alarm.operation).savedIntent
        // The alarm's PendingIntent must target the challenge receiver by its class name.
        assertEquals(ChallengeIntentBroadcastReceiver::class.java.name, broadcast.component!!.className)

        // Sending the saved intent runs ChallengeIntentBroadcastReceiver.onReceive, whose
        // background task posts the notification.
        app.sendBroadcast(broadcast)
        val notificationManager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        waitUntil { shadowOf(notificationManager).allNotifications.isNotEmpty() }
        val notification = shadowOf(notificationManager).allNotifications.single()
        assertEquals("challenge_channel_id", notification.channelId)
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertTrue(tap.getBooleanExtra("from_notification", false))

        // The handler is expected to start CalculationActivity for the challenge's open training
        // and to finish itself.
        val handler = Robolectric.buildActivity(NotificationHandlerActivity::class.java, tap).setup().get()
        // The assertions sit inside the wait condition because the started activity appears only
        // after the handler's background work. The training id extra must match the training
        // stored as open for the challenge.
        waitUntil { shadowOf(handler).nextStartedActivity?.also { started ->
            assertEquals(CalculationActivity::class.java.name, started.component!!.className)
            val training = background { TrainingRepository(app).getOpenTrainingForChallenge(challengeId) }
            assertEquals(training!!.trainingId, started.getLongExtra("training_id", 0))
        } != null }
        assertTrue(handler.isFinishing)
    }

    @Test
    fun notificationHandlerWithoutTheNotificationExtraOpensTheMainScreen() {
        val intent = Intent(app, NotificationHandlerActivity::class.java).putExtra("challenge_id", 1L)
        val handler = Robolectric.buildActivity(NotificationHandlerActivity::class.java, intent).setup().get()
        // No wait is needed here, because without the flag the main screen is started during setup
        // itself.
        assertEquals(MainActivity::class.java.name, shadowOf(handler).nextStartedActivity.component!!.className)
    }

    @Test
    fun bootSetsTheAlarmAgainWhenTheStoredExecutionHasPassed() {
        val challengeId = createChallenge()
        val past = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -1) }.time
        // A stored execution one day in the past stands for an alarm missed while the device was
        // off.
        background { challengeRepository.insertNextExecutionTime(ChallengeExecution(past, challengeId)) }

        // setPackage limits the boot broadcast to this app's receivers.
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName))
        waitUntil { shadowOf(alarmManager).peekNextScheduledAlarm() != null }
        val execution = storedExecutions().single()
        // After the boot handling exactly one stored execution remains, and it lies in the future.
        assertTrue(execution.execution.time > System.currentTimeMillis())
        assertEquals(execution.execution.time, shadowOf(alarmManager).peekNextScheduledAlarm()!!.triggerAtTime)
    }
}
