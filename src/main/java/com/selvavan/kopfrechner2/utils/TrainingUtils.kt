/*
 * A training counts as finished exactly when its finishedAt time is set.
 */
package com.selvavan.kopfrechner2.utils

import com.selvavan.kopfrechner2.persistence.model.Training

object TrainingUtils {

    fun isFinished(training: Training): Boolean {
        return training.finishedAt != null
    }
}
