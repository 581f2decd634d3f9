package com.selvavan.kopfrechner2.service.broadcastreceiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.selvavan.kopfrechner2.MainActivity
import com.selvavan.kopfrechner2.config.DaggerApplication
import com.selvavan.kopfrechner2.service.ScheduleManagerService
import javax.inject.Inject

/**
 * Alarms do not survive a reboot, so the next challenge alarm is set again once the device has
 * started.
 */
class DeviceStartupIntentBroadcastReceiver : BroadcastReceiver() {

    @Inject
    lateinit var scheduleManagerService: ScheduleManagerService

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == Intent.ACTION_BOOT_COMPLETED) {
            (context.applicationContext as DaggerApplication).appComponent.injectDeviceStartupBroadCastReceiver(this)
            MainActivity.CheckChallengeAlarmsAsyncTask(scheduleManagerService).execute()
        }
    }
}
