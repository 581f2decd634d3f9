/*
 * Shows the share receiver layout when the activity is created.
 */
package com.selvavan.kopfrechner2.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.selvavan.kopfrechner2.R

class ShareReceiverActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_share_receiver)


        if (intent != null) {
            val action = intent.action
        }

        if (intent != null) {
            val data = intent.data
        }
    }
}
