/*
 * Lists all trainings of one challenge and opens the one the user picks. The challenge id comes
 * from the arguments in onCreate, and each onResume observes a fresh load from the view model. The
 * loaded challenge goes to bindChallengeData, which fills the title and the adapter. Row clicks
 * pass through the shared click listener to an observer tied to the view lifecycle.
 */
package com.selvavan.kopfrechner2.ui.showalltrainings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvavan.kopfrechner2.R
import com.selvavan.kopfrechner2.config.DaggerApplication
import com.selvavan.kopfrechner2.extension.observeOnce
import com.selvavan.kopfrechner2.persistence.model.ChallengeWithTrainings
import com.selvavan.kopfrechner2.persistence.model.TrainingWithConfiguration
import com.selvavan.kopfrechner2.ui.CalculationActivity
import com.selvavan.kopfrechner2.ui.TrainingSummaryActivity
import com.selvavan.kopfrechner2.ui.listadapter.TrainingListAdapter
import com.selvavan.kopfrechner2.ui.main.listener.OnTrainingItemClickListener
import com.selvavan.kopfrechner2.utils.CHALLENGE_ID
import com.selvavan.kopfrechner2.utils.TRAINING_ID
import com.selvavan.kopfrechner2.utils.TrainingUtils

class ShowAllTrainingsFragment : Fragment() {

    /**
     * Not assigned anywhere in this class, so it must be set from outside before the first
     * onResume, or reading it throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: ShowAllTrainingsViewModel

    private lateinit var trainingListAdapter: TrainingListAdapter

    /**
     * -1 marks a fragment built without arguments; newInstance always supplies an id.
     */
    private var challengeId: Long = -1

    /**
     * The same instance goes to the adapter and is observed in onCreateView, so row clicks reach
     * that observer.
     */
    private val onTrainingItemClickListener = OnTrainingItemClickListener()

    companion object {

        fun newInstance(challengeId: Long) = ShowAllTrainingsFragment().apply {
            arguments = Bundle().apply {
                putLong(CHALLENGE_ID, challengeId)
            }
        }

        @JvmStatic fun bindChallengeData(fragment: ShowAllTrainingsFragment, challengeWithTrainings: ChallengeWithTrainings) {
            // Needs an existing view: when fragment.view is null the !! throws a
            // NullPointerException.
            fragment.view?.findViewById<TextView>(R.id.txtChallengeName)!!.text = fragment.getString(R.string.challenge_postfix, challengeWithTrainings.challenge.name)
            val config = challengeWithTrainings.configuration
            // Every training is paired with the challenge's single configuration, so three
            // trainings become three items sharing one config.
            fragment.trainingListAdapter.setTraining(challengeWithTrainings.trainings.map {
                TrainingWithConfiguration(it, config)
            })
        }

        @JvmStatic fun openTraining(fragment: ShowAllTrainingsFragment, training: TrainingWithConfiguration) {
            val bundle = Bundle().apply { putLong(TRAINING_ID, training.training.trainingId) }
            // A finished training opens its summary and an unfinished one opens the calculation
            // screen; both get the id under TRAINING_ID.
            val intent = if (TrainingUtils.isFinished(training.training)) {
                Intent(fragment.activity, TrainingSummaryActivity::class.java)
            } else {
                Intent(fragment.activity, CalculationActivity::class.java)
            }
            intent.putExtras(bundle)
            fragment.startActivity(intent)
        }

    }


    private fun updateTrainingData() {
        if (challengeId == -1L) {
            TODO("Feature not implemented, only use it with a challengeId")
        } else {
            // Each call builds a new LiveData with its own background load, so coming back to this
            // screen fetches the challenge again.
            viewModel.getChallengeWithTrainings(challengeId).observeOnce(viewLifecycleOwner, ShowAllTrainingsObserver(this, 0))
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    /**
     * The application context must be a DaggerApplication, or the cast throws ClassCastException.
     */
    override fun onAttach(context: Context) {
        (context.applicationContext as DaggerApplication).appComponent.injectShowAllTrainingsFragment(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Bundle.getLong returns 0, not -1, when arguments exist but lack CHALLENGE_ID.
            challengeId = it.getLong(CHALLENGE_ID)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.show_all_trainings_fragment, container, false)
        // The adapter is created anew with each view, so bindChallengeData can only run after
        // onCreateView.
        trainingListAdapter = TrainingListAdapter(onTrainingItemClickListener, rootView.context, true)
        val trainingList = rootView.findViewById<RecyclerView>(R.id.trainingList)
        trainingList.layoutManager = LinearLayoutManager(activity)
        trainingList.setHasFixedSize(true)
        trainingList.adapter = trainingListAdapter
        onTrainingItemClickListener.click().observe(viewLifecycleOwner, ShowAllTrainingsObserver(this, 1))
        return rootView
    }

    override fun onResume() {
        super.onResume()
        // Loading here refreshes the list each time the screen returns, for example after a
        // training activity closes.
        updateTrainingData()
    }
}
