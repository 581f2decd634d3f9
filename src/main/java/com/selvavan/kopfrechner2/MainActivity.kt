/*
 * Sets up the app's main screen. onCreate injects the two fields through the application's Dagger
 * component, registers the challenge notification channel and starts a background check of
 * challenge alarms. It then builds a pager with a challenges tab and a trainings tab. Each
 * onResume asks the view model for the total points once and writes them into the toolbar text
 * view, but only when they are positive.
 */
package com.selvavan.kopfrechner2

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.TooltipCompat
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.selvavan.kopfrechner2.config.DaggerApplication
import com.selvavan.kopfrechner2.extension.observeOnce
import com.selvavan.kopfrechner2.service.ScheduleManagerService
import com.selvavan.kopfrechner2.ui.ShowAllChallengesActivity
import com.selvavan.kopfrechner2.ui.main.MainChallengeFragment
import com.selvavan.kopfrechner2.ui.main.MainTrainingFragment
import com.selvavan.kopfrechner2.ui.main.MainViewModel
import com.selvavan.kopfrechner2.ui.tabadapter.TabAdapter
import com.selvavan.kopfrechner2.utils.CHALLENGE_CHANNEL_ID
import com.selvavan.kopfrechner2.utils.PointUtils

import javax.inject.Inject

class MainActivity : AppCompatActivity() {

    @Inject
    lateinit var mainViewModel: MainViewModel

    @Inject
    lateinit var scheduleManagerService: ScheduleManagerService

    /**
     * This is a Kotlin nested class, not an inner one, so the task keeps a reference to the
     * service only and none to the activity.
     */
    class CheckChallengeAlarmsAsyncTask(private val scheduleManagerService: ScheduleManagerService): AsyncTask<Unit, Unit, Unit>() {

        override fun doInBackground(vararg params: Unit?) {
            // Runs on the AsyncTask worker thread, so the onCreate that starts it does not wait
            // for this call.
            scheduleManagerService.checkNextChallengeAndSetAlarm()
        }
    }

    private fun createNotificationChannel() {
        // Notification channels exist only from API 26, so older devices skip registration
        // entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = getString(R.string.challenge_channel_name)
            val description = getString(R.string.channel_description)
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(CHALLENGE_CHANNEL_ID, name, importance)
            channel.description = description
            // Register the channel with the system
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // This runs on every onCreate with the same ID, and the system accepts a repeated
            // registration of an existing channel.
            notificationManager.createNotificationChannel(channel)
        }
    }

    private fun setTotalPoints() {
        // observeOnce removes its wrapper after the first value, so each onResume leaves at most
        // one short-lived observer instead of piling them up.
        mainViewModel.getTotalPoints().observeOnce(this, ChangeDispatcher(this))
    }

    companion object {
        @JvmStatic
        fun updateTotalPoints(activity: MainActivity, totalPoints: Int) = with(activity) {
            // A total of 0 or less skips all three updates, so the text view keeps whatever
            // visibility and text it already had.
            if (totalPoints > 0) {
                findViewById<TextView>(R.id.txtTotalPoints).text = PointUtils.formatPoints(totalPoints)
                findViewById<TextView>(R.id.txtTotalPoints).visibility = View.VISIBLE
                TooltipCompat.setTooltipText(findViewById(R.id.txtTotalPoints), resources.getString(R.string.tooltip_total_points))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        (applicationContext as DaggerApplication).appComponent.injectMainActivity(this)
        // Injection runs before super.onCreate, so both lateinit fields are already set when
        // super.onCreate restores any saved fragments.
        super.onCreate(savedInstanceState)

        // The layout has to be inflated before any findViewById below can find the toolbar, pager
        // or tabs.
        setContentView(R.layout.main_activity)

        this.setSupportActionBar(findViewById(R.id.standardToolbar))

        //Create the notification channel
        createNotificationChannel()
        //Check if there are alarms not set right now and set them
        var checkChallengeAlarmsAsyncTask = CheckChallengeAlarmsAsyncTask(scheduleManagerService)
        checkChallengeAlarmsAsyncTask.execute()

        val pager: ViewPager = findViewById(R.id.pager)
        val tab: TabLayout = findViewById(R.id.tabLayout)
        val adapter: TabAdapter = TabAdapter(supportFragmentManager)
        adapter.addFragment(MainChallengeFragment.newInstance(), getString(R.string.tab_challenges))
        adapter.addFragment(MainTrainingFragment.newInstance(), getString(R.string.tab_trainings))
        pager.adapter = adapter
        tab.setupWithViewPager(pager)
    }

    override fun onResume() {
        super.onResume()
        // Fetching again here refreshes the total every time the screen comes back to the front.
        setTotalPoints()
    }

    /**
     * The View parameter gives this method the shape of a click handler, but the body never reads
     * it.
     */
    fun showAllChallenges(view: View) {
        val showAllChallengesIntent: Intent = Intent(this, ShowAllChallengesActivity::class.java)
        startActivity(showAllChallengesIntent)
    }
}
