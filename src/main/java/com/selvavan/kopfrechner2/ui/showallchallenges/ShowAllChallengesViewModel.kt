/*
 * Exposes all challenges to the fragment. The custom getter calls
 * ChallengeService.getAllChallenges on every read and caches nothing here.
 */
package com.selvavan.kopfrechner2.ui.showallchallenges

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.selvavan.kopfrechner2.persistence.model.ChallengeWithConfiguration
import com.selvavan.kopfrechner2.service.ChallengeService

class ShowAllChallengesViewModel(private val challengeService: ChallengeService) : ViewModel() {

    val allChallenges: LiveData<List<ChallengeWithConfiguration>>
        get() = challengeService.getAllChallenges()
}
