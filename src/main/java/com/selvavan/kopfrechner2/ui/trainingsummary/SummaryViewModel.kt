/*
 * Gives one training with its calculations as LiveData, read through a repository built from the
 * application.
 */
package com.selvavan.kopfrechner2.ui.trainingsummary

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.selvavan.kopfrechner2.persistence.model.TrainingWithCalculations
import com.selvavan.kopfrechner2.persistence.repository.TrainingRepository

class SummaryViewModel(application: Application) : AndroidViewModel(application) {
    private var repository: TrainingRepository = TrainingRepository(application)



    /**
     * Passes the id straight to the repository and returns its LiveData unchanged.
     */
    fun getTrainingWithCalculations(trainingId : Long): LiveData<TrainingWithCalculations> {
        return repository.getTrainingWithCalculations(trainingId)
    }


}
