/*
 * Hosts the calculation screen. It injects its view model and reads the training id from the
 * launching intent. On first creation only, it adds a CalculationFragment for that id.
 */
package com.selvavan.kopfrechner2.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.selvavan.kopfrechner2.R
import com.selvavan.kopfrechner2.config.DaggerApplication
import com.selvavan.kopfrechner2.ui.calculation.CalculationFragment
import com.selvavan.kopfrechner2.ui.calculation.CalculationViewModel
import com.selvavan.kopfrechner2.utils.TRAINING_ID

class CalculationActivity : AppCompatActivity() {

    lateinit var viewModel: CalculationViewModel

    // region Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        (applicationContext as DaggerApplication).appComponent.injectCalculationActivity(this)

        super.onCreate(savedInstanceState)

        // Falls back to -1 only when the intent has no extras. If extras exist but lack
        // TRAINING_ID, getLong yields 0.
        val trainingId = intent.extras?.getLong(TRAINING_ID) ?: -1

        setContentView(R.layout.calculation_activity)
        // Skipped on recreation, because the fragment manager restores the existing fragment and
        // adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.calculationContainer, CalculationFragment.newInstance(trainingId))
                .commit()
        }
    }

    // endregion
}
