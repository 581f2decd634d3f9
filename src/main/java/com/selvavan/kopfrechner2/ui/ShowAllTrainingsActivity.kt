/*
 * Shows the trainings list for a challenge id read from the launch extras. The list fragment is
 * added only on first creation, so the restored fragment is not duplicated.
 */
package com.selvavan.kopfrechner2.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.selvavan.kopfrechner2.R
import com.selvavan.kopfrechner2.ui.showalltrainings.ShowAllTrainingsFragment
import com.selvavan.kopfrechner2.utils.CHALLENGE_ID

class ShowAllTrainingsActivity: AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.show_all_trainings_activity)

        // Gives -1 only when the intent has no extras at all; extras without CHALLENGE_ID give 0.
        val challengeId = intent.extras?.getLong(CHALLENGE_ID) ?: -1L

        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.container, ShowAllTrainingsFragment.newInstance(challengeId))
                .commit()
        }

    }
}
