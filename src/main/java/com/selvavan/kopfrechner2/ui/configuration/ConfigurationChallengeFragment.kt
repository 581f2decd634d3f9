/*
 * Shows a form for a challenge's name, time of day and weekdays. The time field starts with the
 * current time, and in edit mode the other fields are filled from a challenge loaded through
 * ConfigurationViewModel. The challenge id and the edit flag travel in the fragment arguments from
 * newInstance, are read in onCreate, and drive onCreateView. In edit mode, onCreateView starts the
 * load and disables the activity's save button until onChallengeLoaded fills the fields and
 * enables it again. The companion's static functions receive the fragment or a view as a parameter
 * and only touch widgets that they look up by id.
 */
package com.selvavan.kopfrechner2.ui.configuration

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.selvavan.kopfrechner2.ChangeDispatcher
import com.selvavan.kopfrechner2.R
import com.selvavan.kopfrechner2.config.DaggerApplication
import com.selvavan.kopfrechner2.extension.observeOnce
import com.selvavan.kopfrechner2.persistence.model.Challenge
import com.selvavan.kopfrechner2.persistence.model.WeekDay
import com.selvavan.kopfrechner2.ui.dialogs.TimePickerFragment
import com.selvavan.kopfrechner2.ui.main.MainChallengeClickListener
import com.selvavan.kopfrechner2.utils.DateUtil
import java.util.Date
import javax.inject.Inject

/**
 * These are the argument keys written by newInstance and read back in onCreate. They are private
 * to this file, so the same names elsewhere do not clash.
 */
private const val PARAM_CHALLENGE_ID = "param_challenge_id"
private const val PARAM_EDIT_MODE = "edit_mode"

class ConfigurationChallengeFragment : Fragment() {

    @Inject
    lateinit var configurationViewModel: ConfigurationViewModel

    /**
     * These stay 0 and false when the fragment has no arguments, and in that case onCreateView
     * never loads data.
     */
    private var challengeId: Long = 0
    private var editMode: Boolean = false

    companion object {
        @JvmStatic
        fun newInstance(challengeId: Long, editMode: Boolean): ConfigurationChallengeFragment {
            val fragment = ConfigurationChallengeFragment()
            val args = Bundle()
            args.putLong(PARAM_CHALLENGE_ID, challengeId)
            args.putBoolean(PARAM_EDIT_MODE, editMode)
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        fun onTimePickerClicked(fragment: ConfigurationChallengeFragment, clickedView: View) = fragment.showTimePicker(clickedView)

        @JvmStatic
        fun onChallengeLoaded(fragment: ConfigurationChallengeFragment, challenge: Challenge) = with(fragment) {
            // The save button belongs to the activity layout, not to this fragment's view, so it
            // is found through the activity. onCreateView disabled it for the duration of the
            // load.
            val activity = requireActivity()
            val fabConfiguration = activity.findViewById<FloatingActionButton>(R.id.fabSave)
            fabConfiguration.isEnabled = true
            // This throws if the fragment's view no longer exists, for example when the result
            // arrives after onDestroyView.
            val view = this.view!!
            val edName: EditText = view.findViewById(R.id.edName)
            edName.setText(challenge.name)
            val edTime: EditText = view.findViewById(R.id.edTime)
            val time = DateUtil.getTime(challenge.timeOfDay)
            edTime.setText(time)
            // Boxes are only ever checked here, never cleared, so weekdays absent from the
            // challenge keep whatever state they already had. A duplicate weekday just checks the
            // same box again.
            challenge.weekdays.forEach {
                when (it) {
                    WeekDay.MONDAY -> {
                        val checkBox = view.findViewById<CheckBox>(R.id.cbMonday)
                        checkBox.isChecked = true
                    }
                    WeekDay.TUESDAY -> {
                        val checkBox = view.findViewById<CheckBox>(R.id.cbTuesday)
                        checkBox.isChecked = true
                    }
                    WeekDay.WEDNESDAY -> {
                        val checkBox = view.findViewById<CheckBox>(R.id.cbWednesday)
                        checkBox.isChecked = true
                    }
                    WeekDay.THURSDAY -> {
                        val checkBox = view.findViewById<CheckBox>(R.id.cbThursday)
                        checkBox.isChecked = true
                    }
                    WeekDay.FRIDAY -> {
                        val checkBox = view.findViewById<CheckBox>(R.id.cbFriday)
                        checkBox.isChecked = true
                    }
                    WeekDay.SATURDAY -> {
                        val checkBox = view.findViewById<CheckBox>(R.id.cbSaturday)
                        checkBox.isChecked = true
                    }
                    WeekDay.SUNDAY -> {
                        val checkBox = view.findViewById<CheckBox>(R.id.cbSunday)
                        checkBox.isChecked = true
                    }
                }
            }
        }

        @JvmStatic
        fun setTimeText(view: View, text: String) {
            val editText = view.findViewById<EditText>(R.id.edTime)
            editText.setText(text)
        }
    }

    /**
     * Injection runs before super.onAttach, so configurationViewModel is set before onCreateView
     * may call loadData. Reading the lateinit field before injection would throw.
     */
    override fun onAttach(context: Context) {
        (context.applicationContext as DaggerApplication)
                .appComponent.injectConfigurationChallengeFragment(this)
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
        val view = inflater.inflate(R.layout.configuration_challenge_fragment, container, false)
        val timeField = view.findViewById<EditText>(R.id.edTime)
        timeField.setOnClickListener(MainChallengeClickListener(this))
        // This runs only on first creation. After recreation, the restored widget values are kept,
        // the button is not disabled and the challenge is not reloaded.
        if (savedInstanceState == null) {
            // This is the default for a new challenge. In edit mode, onChallengeLoaded replaces it
            // with the stored time.
            val time = DateUtil.getTime(Date())
            timeField.setText(time)
            if (editMode) {
                val activity = requireActivity()
                val fabConfiguration = activity.findViewById<FloatingActionButton>(R.id.fabSave)
                // The button stays disabled until onChallengeLoaded re-enables it, so the form
                // cannot be saved while the load is still running.
                fabConfiguration.isEnabled = false
                loadData(challengeId)
            }
        }
        return view
    }

    private fun loadData(challengeId: Long) {
        // Each call starts a new background load and returns a fresh LiveData. The observer is
        // tied to the view's lifecycle, not the fragment's.
        val liveData = configurationViewModel.loadChallengeData(challengeId)
        liveData.observeOnce(viewLifecycleOwner, ChangeDispatcher(this))
    }

    private fun showTimePicker(view: View) {
        // A new dialog is created on every tap. Its time LiveData is observed with the fragment's
        // own lifecycle, and ChangeDispatcher is given the clicked view rather than the fragment.
        val timePicker = TimePickerFragment()
        val timeLiveData = timePicker.observeTime()
        timeLiveData.observe(this, ChangeDispatcher(view))
        // "timePicker" is the tag the dialog is given in the activity's fragment manager.
        timePicker.show(requireActivity().supportFragmentManager, "timePicker")
    }

}
