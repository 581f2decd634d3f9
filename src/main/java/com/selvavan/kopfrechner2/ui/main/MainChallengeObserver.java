/*
 * Forwards observed values to one of three MainChallengeFragment callbacks, chosen by the kind
 * passed in. Kind 0 treats the value as a List for onChallengeListChanged, and kind 1 as a List
 * for onTrainingListChanged. Any other kind treats it as a ChallengeWithConfiguration for
 * openChallengeSummary.
 */
package com.selvavan.kopfrechner2.ui.main;

import androidx.lifecycle.Observer;

import com.selvavan.kopfrechner2.persistence.model.ChallengeWithConfiguration;

import java.util.List;

public final class MainChallengeObserver implements Observer {
    // Selects which fragment callback onChanged forwards to.
    public final int kind;

    public final MainChallengeFragment fragment;

    public MainChallengeObserver(MainChallengeFragment mainChallengeFragment, int kind) {
        this.kind = kind;
        this.fragment = mainChallengeFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                MainChallengeFragment.onChallengeListChanged(this.fragment, (List) obj);
                return;
            case 1:
                MainChallengeFragment.onTrainingListChanged(this.fragment, (List) obj);
                return;
            // Every kind other than 0 and 1 lands here, so a wrong kind is not rejected at
            // construction; it shows up only when the value is cast to ChallengeWithConfiguration.
            default:
                MainChallengeFragment.openChallengeSummary(this.fragment, (ChallengeWithConfiguration) obj);
                return;
        }
    }
}
