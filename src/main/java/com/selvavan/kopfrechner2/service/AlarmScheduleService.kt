package com.selvavan.kopfrechner2.service

import android.app.AlarmManager
import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.selvavan.kopfrechner2.service.broadcastreceiver.ChallengeIntentBroadcastReceiver
import java.util.Date

/**
 * Wrapper around [AlarmManager].
 */
class AlarmScheduleService {
    /**
     * Schedules the broadcast intent on the given [nextExecution] date.
     *
     * @param nextExecution the date on which the broadcast should be sent.
     * @param application need for context.
     */
    fun scheduleChallenge(nextExecution: Date, application: Application) {
        // Uses the application context so the alarm does not hold on to a shorter-lived context.
        val alarmManager = application.applicationContext.getSystemService(
            Context.ALARM_SERVICE
        ) as AlarmManager
        val intent =
            Intent(application.applicationContext, ChallengeIntentBroadcastReceiver::class.java)
        // Request code 0 and the same receiver intent are used every time, so each call reuses one
        // pending intent and a new schedule replaces the earlier alarm.
        val challengeIntent = PendingIntent.getBroadcast(application.applicationContext, 0, intent, 0)
        // RTC_WAKEUP takes wall-clock milliseconds and wakes the device when the alarm fires.
        alarmManager.set(AlarmManager.RTC_WAKEUP, nextExecution.time, challengeIntent)
    }
}
