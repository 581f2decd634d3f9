/*
 * Shows every challenge in a list and opens a challenge's summary when its row is clicked.
 * onAttach runs the injection, onCreateView inflates the layout, and onActivityCreated wires up
 * the RecyclerView and the click stream. onResume loads the challenges from the view model into
 * the adapter each time the screen comes back.
 */
package com.selvavan.kopfrechner2.ui.showallchallenges

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.selvavan.kopfrechner2.R
import com.selvavan.kopfrechner2.config.DaggerApplication
import com.selvavan.kopfrechner2.extension.observeOnce
import com.selvavan.kopfrechner2.persistence.model.ChallengeWithConfiguration
import com.selvavan.kopfrechner2.ui.ChallengeSummaryActivity
import com.selvavan.kopfrechner2.ui.main.ChallengeListAdapter
import com.selvavan.kopfrechner2.ui.main.listener.OnChallengeItemClickListener
import com.selvavan.kopfrechner2.utils.CHALLENGE_ID

class ShowAllChallengesFragment : Fragment() {

    private val onChallengeItemClickListener = OnChallengeItemClickListener()
    private lateinit var challengeListAdapter: ChallengeListAdapter
    /**
     * Not assigned anywhere in this class; it must be set before onResume reads it, or the
     * lateinit access throws.
     */
    lateinit var viewModel: ShowAllChallengesViewModel

    companion object {
        fun newInstance(): ShowAllChallengesFragment {
            return ShowAllChallengesFragment()
        }

        /**
         * Replaces the adapter contents with the given list. The adapter is created in
         * onActivityCreated, which runs before onResume calls this.
         */
        private fun updateChallengeList(
            fragment: ShowAllChallengesFragment,
            list: List<ChallengeWithConfiguration>
        ) {
            fragment.challengeListAdapter.setChallenge(list)
        }

        private fun openChallengeSummary(
            fragment: ShowAllChallengesFragment,
            challenge: ChallengeWithConfiguration
        ) {
            val intent = Intent(fragment.activity, ChallengeSummaryActivity::class.java)
            // The summary screen receives only the challenge id under CHALLENGE_ID, not the whole
            // object.
            intent.putExtra(CHALLENGE_ID, challenge.challenge.challengeId)
            fragment.startActivity(intent)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Runs after onCreateView, so requireView returns the inflated layout here.
        challengeListAdapter = ChallengeListAdapter(this.onChallengeItemClickListener, requireContext())
        requireView().findViewById<RecyclerView>(R.id.challengeList).layoutManager =
            LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.challengeList).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.challengeList).adapter = challengeListAdapter


        // Bound to viewLifecycleOwner, so clicks stop being delivered once the view is destroyed.
        onChallengeItemClickListener.click()
            .observe(viewLifecycleOwner, Observer { openChallengeSummary(this, it) })
    }

    override fun onAttach(context: Context) {
        (context.applicationContext as DaggerApplication).appComponent.injectShowAllChallengesFragment(
            this
        )

        // Injecting before super.onAttach means the injection is done before any later lifecycle
        // callback, such as onResume.
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.show_all_challenges_fragment, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Each resume reads allChallenges again, and its getter calls the service again, so the
        // list is reloaded after returning from another screen.
        viewModel.allChallenges
            .observeOnce(viewLifecycleOwner,
                Observer { updateChallengeList(this, it) })
    }

}
