/*
 * Shows the challenge info layout with its toolbar as the action bar; the challenge summary menu
 * opens it.
 */
package com.selvavan.kopfrechner2.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.selvavan.kopfrechner2.R

class ChallengeInfoActivity : AppCompatActivity() {

    // region Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.challenge_info_activity)

        val toolbar: Toolbar = findViewById(R.id.standardToolbar)
        setSupportActionBar(toolbar)
    }

    // endregion

}
