package com.selvavan.kopfrechner2.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.selvavan.kopfrechner2.R
import com.selvavan.kopfrechner2.ui.trainingsummary.SummaryFragment
import com.selvavan.kopfrechner2.ui.trainingsummarydigest.SummaryDigest
import com.selvavan.kopfrechner2.utils.TRAINING_ID

class TrainingSummaryActivity: AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.summary_activity)

        if (savedInstanceState == null) {
            // if it is possible to start this activity with an unknown ID then replace -1 with
            // an error handling which routes to the introduction or somewhere else.
            val trainingId: Long = intent.extras?.getLong(TRAINING_ID) ?: -1
            // Both fragments get the same trainingId. Extras that lack training_id yield 0 from
            // getLong, not the -1 fallback.
            supportFragmentManager.beginTransaction()
                .add(R.id.container, SummaryFragment.newInstance(trainingId))
                .add(R.id.fDigest, SummaryDigest.newInstance(trainingId))
                .commit()
        }

    }

}
