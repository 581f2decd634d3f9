/*
 * Routes View clicks from one listener class to six fragment handlers, picking the handler by
 * kind. The MainChallengeFragment constructor takes kind from the caller, and kinds 0 to 4 send
 * the click to that fragment's fab menu, new-training layout and button, and new-challenge layout
 * and button handlers, in that order. The ConfigurationChallengeFragment constructor fixes kind at
 * 5, which falls to the default branch and the time picker handler.
 */
package com.selvavan.kopfrechner2.ui.main;

import android.view.View;

import com.selvavan.kopfrechner2.ui.configuration.ConfigurationChallengeFragment;

public final class MainChallengeClickListener implements View.OnClickListener {
    // Selects which fragment callback onClick forwards to; 5 targets the configuration fragment.
    public final int kind;

    /**
     * Typed Object because it holds either fragment type; each branch casts it back to the type
     * that the matching constructor stored, so kind and fragment must always be set together.
     */
    public final Object fragment;

    public MainChallengeClickListener(ConfigurationChallengeFragment configurationChallengeFragment) {
        this.kind = 5;
        this.fragment = configurationChallengeFragment;
    }

    /**
     * kind should be 0 to 4. Any other value reaches the default branch and casts a
     * MainChallengeFragment to ConfigurationChallengeFragment, which throws ClassCastException.
     */
    public MainChallengeClickListener(MainChallengeFragment mainChallengeFragment, int kind) {
        this.kind = kind;
        this.fragment = mainChallengeFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MainChallengeFragment.onFabMenuClick((MainChallengeFragment) this.fragment, view);
                return;
            case 1:
                MainChallengeFragment.onNewTrainingLayoutClick((MainChallengeFragment) this.fragment, view);
                return;
            case 2:
                MainChallengeFragment.onNewTrainingButtonClick((MainChallengeFragment) this.fragment, view);
                return;
            case 3:
                MainChallengeFragment.onNewChallengeLayoutClick((MainChallengeFragment) this.fragment, view);
                return;
            case 4:
                MainChallengeFragment.onNewChallengeButtonClick((MainChallengeFragment) this.fragment, view);
                return;
            default:
                ConfigurationChallengeFragment.onTimePickerClicked((ConfigurationChallengeFragment) this.fragment, view);
                return;
        }
    }
}
