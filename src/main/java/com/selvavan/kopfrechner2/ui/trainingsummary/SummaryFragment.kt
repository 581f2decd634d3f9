package com.selvavan.kopfrechner2.ui.trainingsummary

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvavan.kopfrechner2.ChangeDispatcher
import com.selvavan.kopfrechner2.R
import com.selvavan.kopfrechner2.config.DaggerApplication
import com.selvavan.kopfrechner2.persistence.model.TrainingWithCalculations

/**
 * newInstance and onCreate must use this same key.
 */
private const val PARAM_TRAINING_ID = "param_training_id"

/**
 * Shows a list of all calculations done in the training. Correct answers are marked green, wrong
 * answers orange.
 */
class SummaryFragment : Fragment() {

    /**
     * Stays 0 when the fragment has no arguments.
     */
    private var trainingId: Long = 0
    lateinit var adapter : CalculationListAdapter
    lateinit var viewModel : SummaryViewModel

    companion object {

        /**
         * Use this factory method to create a new instance of[SummaryFragment] using the provided
         * parameters.
         *
         * @return A new instance of fragment SummaryFragment.
         */
        @JvmStatic
        fun newInstance(trainingId: Long) = SummaryFragment().apply {
            arguments = Bundle().apply {
                putLong(PARAM_TRAINING_ID, trainingId)
            }
        }

        /**
         * Once the calculations were loaded this is called.
         * @param calculations: Training object with list of calculations
         */

        @JvmStatic fun onCalculationsLoaded(fragment: SummaryFragment, calculations: TrainingWithCalculations) {
            fragment.adapter.setCalculations(calculations.calculations)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The adapter is injected in onAttach, so it is already initialized when this observer
        // calls onCalculationsLoaded.
        viewModel.getTrainingWithCalculations(trainingId).observe(viewLifecycleOwner, ChangeDispatcher(this))
        // The list is looked up through the activity's view tree. The fragment's layout must
        // already be attached there, and the id must be unique within it.
        val calculationList = requireActivity().findViewById<RecyclerView>(R.id.calculationList)
        calculationList.layoutManager = LinearLayoutManager(activity)
        calculationList.setHasFixedSize(true)
        calculationList.adapter = adapter
    }

    override fun onAttach(context: Context) {
        (context.applicationContext as DaggerApplication).appComponent.injectTrainingSummaryFragment(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            trainingId = it.getLong(PARAM_TRAINING_ID)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.summary_fragment, container, false)
    }
}
