/*
 * On a challenge alarm, the receiver first fills its two fields from the application's component
 * and only then builds the background task, because the task takes those fields as constructor
 * arguments. The task posts a notification for the challenge that is due, if any, and then has the
 * schedule service set the next alarm. The notification's tap intent carries the challenge id and
 * a from-notification flag to NotificationHandlerActivity.
 */
package com.selvavan.kopfrechner2.service.broadcastreceiver

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.selvavan.kopfrechner2.R
import com.selvavan.kopfrechner2.config.DaggerApplication
import com.selvavan.kopfrechner2.persistence.model.Challenge
import com.selvavan.kopfrechner2.persistence.repository.ChallengeRepository
import com.selvavan.kopfrechner2.service.ScheduleManagerService
import com.selvavan.kopfrechner2.ui.NotificationHandlerActivity
import com.selvavan.kopfrechner2.utils.CHALLENGE_CHANNEL_ID
import com.selvavan.kopfrechner2.utils.CHALLENGE_ID
import com.selvavan.kopfrechner2.utils.CHALLENGE_NOTIFICATION_ID
import com.selvavan.kopfrechner2.utils.FROM_NOTIFICATION
import javax.inject.Inject

/**
 * Receives the alarm of a challenge execution: reminds the user of the challenge whose execution
 * came due with a notification, then sets the alarm for the next execution.
 */
class ChallengeIntentBroadcastReceiver : BroadcastReceiver() {

    /**
     * Both fields are set by injectBroadCastReceiver in onReceive and read only after that call,
     * since reading an unset lateinit property throws.
     */
    @Inject
    lateinit var scheduleManagerService: ScheduleManagerService

    @Inject
    lateinit var challengeRepository: ChallengeRepository

    override fun onReceive(context: Context, intent: Intent) {
        (context.applicationContext as DaggerApplication).appComponent.injectBroadCastReceiver(this)
        // The task's work runs on another thread and may continue after onReceive has returned, so
        // it is given the application context rather than the receiver's.
        NotifyAndScheduleNextAsyncTask(context.applicationContext, challengeRepository, scheduleManagerService).execute()
    }

    /**
     * The challenge is read before the next alarm is set, since setting it replaces the stored
     * execution.
     */
    class NotifyAndScheduleNextAsyncTask(private val context: Context,
                                         private val challengeRepository: ChallengeRepository,
                                         private val scheduleManagerService: ScheduleManagerService) : AsyncTask<Unit, Unit, Unit>() {
        override fun doInBackground(vararg params: Unit?) {
            // A null result means no challenge is due: no notification is posted, but the next
            // alarm is still set.
            challengeRepository.getNextChallengeForExecution()?.let { showNotification(context, it) }
            scheduleManagerService.checkNextChallengeAndSetAlarm()
        }
    }

    companion object {
        /**
         * A tap opens NotificationHandlerActivity, which starts or continues the challenge's
         * training.
         */
        fun showNotification(context: Context, challenge: Challenge) {
            val intent = Intent(context, NotificationHandlerActivity::class.java)
            // Without this flag NotificationHandlerActivity opens the main screen instead, as the
            // test for a missing extra shows.
            intent.putExtra(FROM_NOTIFICATION, true)
            intent.putExtra(CHALLENGE_ID, challenge.challengeId)
            // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a non-activity context.
            // FLAG_ACTIVITY_CLEAR_TASK drops the task's existing activities, so the handler starts
            // at its root.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and overwrites its
            // extras, so a tap carries the latest challenge id.
            val pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            val notification = NotificationCompat.Builder(context, CHALLENGE_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_challenge)
                .setContentTitle(context.getString(R.string.challenge_postfix, challenge.name))
                .setContentText(context.getString(R.string.challenge_notification_text))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build()
            // Because the notification id is fixed, a new challenge notification replaces one that
            // is still shown instead of adding a second.
            NotificationManagerCompat.from(context).notify(CHALLENGE_NOTIFICATION_ID, notification)
        }
    }
}
