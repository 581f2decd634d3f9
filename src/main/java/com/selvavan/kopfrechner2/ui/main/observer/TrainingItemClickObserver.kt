/*
 * Opens the screen for a clicked training. Each emitted training's id is put in a bundle under
 * TRAINING_ID, and TrainingUtils.isFinished chooses the summary activity for finished trainings or
 * the calculation activity otherwise.
 */
package com.selvavan.kopfrechner2.ui.main.observer

import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.selvavan.kopfrechner2.persistence.model.TrainingWithConfiguration
import com.selvavan.kopfrechner2.ui.CalculationActivity
import com.selvavan.kopfrechner2.ui.TrainingSummaryActivity
import com.selvavan.kopfrechner2.utils.TRAINING_ID
import com.selvavan.kopfrechner2.utils.TrainingUtils

class TrainingItemClickObserver(private val fragment: Fragment) :
    Observer<TrainingWithConfiguration> {
    override fun onChanged(t: TrainingWithConfiguration) {
        val bundle = Bundle()
        bundle.putLong(TRAINING_ID, t.training.trainingId)

        // Both target activities get the same TRAINING_ID extra, so only the activity class
        // depends on the finished state.
        val intent: Intent = if (TrainingUtils.isFinished(t.training)) {
            Intent(fragment.activity, TrainingSummaryActivity::class.java)
        } else {
            Intent(fragment.activity, CalculationActivity::class.java)
        }
        intent.putExtras(bundle)

        fragment.startActivity(intent)
    }

}
