/*
 * Turns training row clicks into LiveData updates: onItemClicked sets the clicked training as the
 * value, and click exposes it read-only so only this class can emit clicks.
 */
package com.selvavan.kopfrechner2.ui.main.listener

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.selvavan.kopfrechner2.persistence.model.TrainingWithConfiguration

class OnTrainingItemClickListener {

    private val clickedTrainings = MutableLiveData<TrainingWithConfiguration>()

    fun onItemClicked(training: TrainingWithConfiguration) {
        clickedTrainings.value = training
    }

    fun click(): LiveData<TrainingWithConfiguration> {
        return this.clickedTrainings
    }
}
