/*
 * Routes a launch either into a training for a challenge or into the main screen. When the
 * FROM_NOTIFICATION flag is set, the view model is asked for a training for the given challenge,
 * and the LiveData result is observed once through ChangeDispatcher. onTrainingIdReceived then
 * opens the calculation screen with that id and closes this activity. Without the flag, the main
 * activity is opened instead. The intent must carry extras, because the !! on them throws when
 * they are absent.
 */
package com.selvavan.kopfrechner2.ui

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.selvavan.kopfrechner2.ChangeDispatcher
import com.selvavan.kopfrechner2.MainActivity
import com.selvavan.kopfrechner2.R
import com.selvavan.kopfrechner2.config.DaggerApplication
import com.selvavan.kopfrechner2.extension.observeOnce
import com.selvavan.kopfrechner2.utils.CHALLENGE_ID
import com.selvavan.kopfrechner2.utils.FROM_NOTIFICATION
import com.selvavan.kopfrechner2.utils.TRAINING_ID
import javax.inject.Inject

class NotificationHandlerActivity: AppCompatActivity() {

    @Inject
    lateinit var notificationHandlerViewModel: NotificationHandlerViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        (applicationContext as DaggerApplication).appComponent.injectNotificationHandlerActivity(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.notification_handler_activity)

        // Runs the routing only on first creation, so recreating the activity does not request a
        // second training or open the main screen again.
        if (savedInstanceState == null) {

            intent.extras!!.let {
                if (it.getBoolean(FROM_NOTIFICATION)) {

                    // start calculation of pending training of challenge
                    val challengeId = it.getLong(CHALLENGE_ID)
                    notificationHandlerViewModel.insertNewTrainingForChallenge(challengeId).observeOnce(this, ChangeDispatcher(this))
                } else {

                    // open main app
                    startActivity(Intent(this, MainActivity::class.java))
                    finish()
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun onTrainingIdReceived(activity: NotificationHandlerActivity, trainingId: Long?) = with(activity) {
            val startExam = Intent(this, CalculationActivity::class.java)
            // A null training id throws here, so whatever calls this must pass a non-null id.
            startExam.putExtra(TRAINING_ID, trainingId!!)
            startActivity(startExam)
            finish()
        }
    }
}
