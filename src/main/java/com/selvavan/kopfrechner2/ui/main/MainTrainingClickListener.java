package com.selvavan.kopfrechner2.ui.main;

import android.view.View;

/**
 * kind 0 to 3 reach the fab toggle, new-training layout, new-training button and random-training
 * layout handlers. Any other value opens the random-training button handler.
 */
public final class MainTrainingClickListener implements View.OnClickListener {
    // Selects which fragment callback onClick forwards to.
    public final int kind;

    public final MainTrainingFragment fragment;

    /**
     * No range check is made on kind, so an unexpected value falls through to the random-training
     * button handler without error.
     */
    public MainTrainingClickListener(MainTrainingFragment mainTrainingFragment, int kind) {
        this.kind = kind;
        this.fragment = mainTrainingFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MainTrainingFragment.forwardFabToggleClick(this.fragment, view);
                return;
            case 1:
                MainTrainingFragment.forwardNewTrainingLayoutClick(this.fragment, view);
                return;
            case 2:
                MainTrainingFragment.forwardNewTrainingButtonClick(this.fragment, view);
                return;
            case 3:
                MainTrainingFragment.forwardNewRandomTrainingLayoutClick(this.fragment, view);
                return;
            default:
                MainTrainingFragment.forwardNewRandomTrainingButtonClick(this.fragment, view);
                return;
        }
    }
}
