/*
 * Turns challenge row clicks into LiveData updates: onItemClicked sets the clicked challenge as
 * the value, and observers of click receive it while active. Setting the value requires the main
 * thread.
 */
package com.selvavan.kopfrechner2.ui.main.listener

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.selvavan.kopfrechner2.persistence.model.ChallengeWithConfiguration

class OnChallengeItemClickListener {

    private val clickedChallenge = MutableLiveData<ChallengeWithConfiguration>()

    fun onItemClicked(challenge: ChallengeWithConfiguration) {
        clickedChallenge.value = challenge
    }

    fun click(): LiveData<ChallengeWithConfiguration> {
        return clickedChallenge
    }
}
