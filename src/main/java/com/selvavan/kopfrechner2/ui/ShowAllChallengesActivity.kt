/*
 * Shows the list of all challenges. The fragment is added only on first creation, so a recreated
 * activity keeps the restored fragment instead of adding a second copy.
 */
package com.selvavan.kopfrechner2.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.selvavan.kopfrechner2.R
import com.selvavan.kopfrechner2.ui.showallchallenges.ShowAllChallengesFragment

class ShowAllChallengesActivity: AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.show_all_challenges_activity)

        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.container, ShowAllChallengesFragment.newInstance())
                .commit()
        }

    }
}
