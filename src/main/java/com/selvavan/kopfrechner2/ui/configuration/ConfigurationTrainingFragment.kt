/*
 * Shows the training settings form: the allowed operations, negative numbers, the maximum number,
 * the divisor limit, and whether a run is timed or has a fixed number of calculations.
 * onCreateView wires two listeners that show or hide dependent fields. In edit mode on first
 * creation, it also asks ConfigurationViewModel for the challenge's configuration, and
 * onConfigurationLoaded then copies that configuration into the widgets. Checking the radio
 * buttons or the division box from there fires the same listeners, so field visibility follows the
 * loaded values whenever a check state changes. The challenge id and the edit flag pass through
 * the fragment arguments from newInstance to onCreate.
 */
package com.selvavan.kopfrechner2.ui.configuration

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.selvavan.kopfrechner2.ChangeDispatcher
import com.selvavan.kopfrechner2.R
import com.selvavan.kopfrechner2.config.DaggerApplication
import com.selvavan.kopfrechner2.extension.observeOnce
import com.selvavan.kopfrechner2.persistence.model.Configuration
import javax.inject.Inject

private const val PARAM_CHALLENGE_ID = "param_challenge_id"
private const val PARAM_EDIT_MODE = "edit_mode"

class ConfigurationTrainingFragment : Fragment() {

    /**
     * The defaults 0 and false apply when no arguments are set, and then nothing is loaded.
     */
    private var challengeId: Long = 0
    private var editMode: Boolean = false

    @Inject
    lateinit var configurationViewModel: ConfigurationViewModel

    companion object {

        /**
         * The id and flag are stored in the arguments bundle, which survives fragment recreation,
         * and onCreate reads them back.
         */
        fun newInstance(challengeId: Long, editChallenge: Boolean):
                ConfigurationTrainingFragment {
            val fragment = ConfigurationTrainingFragment()
            val args = Bundle()
            args.putLong(PARAM_CHALLENGE_ID, challengeId)
            args.putBoolean(PARAM_EDIT_MODE, editChallenge)
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        fun onConfigurationLoaded(fragment: ConfigurationTrainingFragment, configuration: Configuration) = with(fragment) {
            // This throws if the view no longer exists, for example when the load finishes after
            // onDestroyView.
            val view = this.view!!
            val cbAddition = view.findViewById<CheckBox>(R.id.cbAddition)
            cbAddition.isChecked = configuration.addition
            val cbSubtraction = view.findViewById<CheckBox>(R.id.cbSubtraction)
            cbSubtraction.isChecked = configuration.subtraction
            val cbMultiplication = view.findViewById<CheckBox>(R.id.cbMultiplication)
            cbMultiplication.isChecked = configuration.multiplication
            val cbDivision = view.findViewById<CheckBox>(R.id.cbDivision)
            // The division box's listener runs only if this actually changes its checked state.
            // When it does, the listener shows or hides the divisor field and its label.
            cbDivision.isChecked = configuration.division
            val cbNegativeNumbers = view.findViewById<CheckBox>(R.id.cbNegativeNumbers)
            cbNegativeNumbers.isChecked = configuration.negativeNumbers
            val edMaxNumber = view.findViewById<EditText>(R.id.edMaxNumber)
            edMaxNumber.setText(configuration.maxNumber.toString())
            val edDevisorDigits = view.findViewById<EditText>(R.id.edDevisorDigits)
            edDevisorDigits.setText(configuration.divisorLimit.toString())
            // A totalCalculations of 0 marks a timed training. Any other value is a fixed count of
            // calculations, and in that case the time limit is not written into the form.
            if (configuration.totalCalculations == 0) {
                val rbType = view.findViewById<RadioButton>(R.id.rbTypeTimed)
                // If this changes the selection, it fires the rgType listener, which shows the
                // minutes field and label and hides the count field.
                rbType.isChecked = true
                val edType = view.findViewById<EditText>(R.id.edTimeLimitMin)
                // For example, 95 seconds gives 1.5833 minutes, which times 10 is 15.83 and rounds
                // to 16. Dividing by 10.0 then shows 1.6, and 0 seconds shows 0.0.
                val timeLimitMin = (configuration.timeLimitSeconds.toDouble() / 60.toDouble())
                // rounded to one decimal place
                val timeLimitMinRounded = Math.round(timeLimitMin * 10) / 10.0
                edType.setText(timeLimitMinRounded.toString())
            } else {

                val rbType = view.findViewById<RadioButton>(R.id.rbTypeFixedNumOfCalculations)
                // Through the rgType listener, this hides the time-limit field and its minutes
                // label and shows the count field.
                rbType.isChecked = true
                val edType = view.findViewById<EditText>(R.id.edNumOfCalculations)
                edType.setText(configuration.totalCalculations.toString())
            }
        }
    }

    /**
     * Injection happens before super.onAttach, so configurationViewModel is ready before
     * onCreateView calls loadData.
     */
    override fun onAttach(context: Context) {
        (context.applicationContext as DaggerApplication)
                .appComponent.injectConfigurationTrainingFragment(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            challengeId = args.getLong(PARAM_CHALLENGE_ID)
            editMode = args.getBoolean(PARAM_EDIT_MODE)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val view: View =
                inflater.inflate(R.layout.configuration_training_fragment, container, false)
        // Registered on every view creation, like the division listener below.
        setTypeListener(view)
        val edDevisorDigits = view.findViewById<EditText>(R.id.edDevisorDigits)
        val txtDivisorRange = view.findViewById<TextView>(R.id.txtDivisorLimit)
        val cbDivision = view.findViewById<CheckBox>(R.id.cbDivision)
        // The listener uses INVISIBLE, so the hidden divisor widgets still take up their layout
        // space, unlike the GONE used for the type fields. It runs only on a state change, so
        // until then the layout decides their visibility.
        cbDivision.setOnCheckedChangeListener { _, isChecked ->
            val visibility = if (isChecked) View.VISIBLE else View.INVISIBLE
            edDevisorDigits.visibility = visibility
            txtDivisorRange.visibility = visibility
        }
        // This is skipped after recreation, so restored widget values are not overwritten by a
        // fresh load.
        if (savedInstanceState == null) {
            if (editMode) {
                loadData(challengeId)
            }
        }

        return view
    }

    /**
     * The listener switches between two groups: the time-limit field with its minutes label, and
     * the count field. Setting a view to GONE removes it from the layout entirely.
     */
    private fun setTypeListener(view: View) {
        val rgType = view.findViewById<RadioGroup>(R.id.rgType)
        rgType.setOnCheckedChangeListener{ _, checkedId ->
            when (checkedId) {
                R.id.rbTypeFixedNumOfCalculations -> {
                    val edTimeLimit: EditText = view.findViewById(R.id.edTimeLimitMin)
                    edTimeLimit.visibility = View.GONE
                    val edNumOfCalculations: EditText = view.findViewById(R.id.edNumOfCalculations)
                    edNumOfCalculations.visibility = View.VISIBLE
                    val txtMin: TextView = view.findViewById(R.id.txtMinutes)
                    txtMin.visibility = View.GONE
                }
                R.id.rbTypeTimed -> {
                    val edTimeLimit: EditText = view.findViewById(R.id.edTimeLimitMin)
                    edTimeLimit.visibility = View.VISIBLE
                    val edNumOfCalculations: EditText = view.findViewById(R.id.edNumOfCalculations)
                    edNumOfCalculations.visibility = View.GONE
                    val txtMin: TextView = view.findViewById(R.id.txtMinutes)
                    txtMin.visibility = View.VISIBLE
                }
            }
        }
        // This is set after the listener is registered. If the button was not already checked, the
        // listener fires and the form starts in timed mode; a loaded configuration may switch the
        // mode later.
        view.findViewById<RadioButton>(R.id.rbTypeTimed).isChecked = true
    }

    private fun loadData(challengeId: Long) {
        // A new background load starts on every call. The result is observed with the view's
        // lifecycle through a ChangeDispatcher that wraps this fragment.
        val liveData = configurationViewModel.loadChallengeConfigurationData(challengeId)
        liveData.observeOnce(viewLifecycleOwner, ChangeDispatcher(this))
    }

}
