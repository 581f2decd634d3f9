/*
 * Robolectric tests drive the trainings tab's FAB menu of MainActivity either into the
 * ConfigurationActivity form or straight to CalculationActivity, then read the stored training
 * back and compare it with what was entered. openFromFabMenu returns the intent the main screen
 * started, and openCalculationScreen launches the calculation screen from that intent, checks it
 * shows the stored first calculation and returns the training id. The check and type extensions
 * set form fields, and validInput puts the form into a known accepted state before each rejected
 * change. The database is reset before and after every test, so counts start from zero.
 */
package com.selvavan.kopfrechner2.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.selvavan.kopfrechner2.MainActivity
import com.selvavan.kopfrechner2.R
import com.selvavan.kopfrechner2.background
import com.selvavan.kopfrechner2.database
import com.selvavan.kopfrechner2.resetDatabase
import com.selvavan.kopfrechner2.ui.main.MainTrainingFragment
import com.selvavan.kopfrechner2.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** A new training through the form and a random training, both from the trainings tab's FAB menu. */
@RunWith(RobolectricTestRunner::class)
class NewAndRandomTrainingTest {

    /**
     * Resetting before each test lets the zero-trainings check in
     * badInputShowsItsToastAndOpensNothing hold whatever ran earlier.
     */
    @Before
    fun setUp() = resetDatabase()

    /**
     * Resetting again afterwards leaves no stored trainings behind for later test classes.
     */
    @After
    fun tearDown() = resetDatabase()

    @Test
    fun newTrainingWithTwoOperationsAndThreeCalculationsOpensCalculationScreen() {
        // The form is built from the very intent the FAB entry started, so it gets whatever extras
        // the main screen put in.
        val form = Robolectric.buildActivity(ConfigurationActivity::class.java, openFromFabMenu(R.id.btnNewTraining))
            .setup().get()
        // check clicks only when the state differs, so addition ends up unchecked whatever its
        // default is.
        form.check(R.id.cbAddition, false)
        form.check(R.id.cbSubtraction, true)
        form.check(R.id.cbMultiplication, true)
        // Choosing the fixed-count type is what makes the saved configuration hold
        // totalCalculations 3 and timeLimitSeconds 0, as asserted below.
        form.findViewById<View>(R.id.rbTypeFixedNumOfCalculations).performClick()
        form.type(R.id.edNumOfCalculations, "3")
        form.type(R.id.edMaxNumber, "50")
        form.findViewById<View>(R.id.fabSave).performClick()

        val id = openCalculationScreen(startedBy(form))
        // Saving must also close the form, not only start the next screen.
        assertTrue(form.isFinishing)
        val training = background { database().trainingDao().loadAllForTrainingSync(id) }
        assertEquals(3, training.calculations.size)
        // Orders are sorted before comparing, so any storage order passes but the orders must be
        // exactly 1, 2 and 3, with no gap or duplicate.
        assertEquals(listOf(1, 2, 3), training.calculations.map { it.order }.sorted())
        with(training.configuration) {
            // The flags are compared in the order addition, subtraction, multiplication, division.
            assertEquals(listOf(false, true, true, false), listOf(addition, subtraction, multiplication, division))
            assertEquals(3, totalCalculations)
            assertEquals(0, timeLimitSeconds)
            assertEquals(50, maxNumber)
        }
    }

    @Test
    fun badInputShowsItsToastAndOpensNothing() {
        val form = Robolectric.buildActivity(ConfigurationActivity::class.java).setup().get()
        // Each case starts from validInput, so only the given change makes the input invalid;
        // afterwards the save button must still be enabled so the user can correct it and retry.
        fun rejects(toast: String, change: ConfigurationActivity.() -> Unit) {
            form.validInput()
            form.change()
            // Clearing earlier toasts here means getTextOfLatestToast reports only the toast from
            // this save click.
            ShadowToast.reset()
            form.findViewById<View>(R.id.fabSave).performClick()
            assertEquals(toast, ShadowToast.getTextOfLatestToast())
            assertTrue(form.findViewById<View>(R.id.fabSave).isEnabled)
        }
        rejects("Select at least one operation") { check(R.id.cbAddition, false); check(R.id.cbSubtraction, false) }
        rejects("The largest number must be at least 10") { type(R.id.edMaxNumber, "9") }
        rejects("The largest number must be at least 10") { type(R.id.edMaxNumber, "") }
        // Eleven digits lie beyond Int's 2147483647, and this must give the same message as a
        // value under 10 or an empty field.
        rejects("The largest number must be at least 10") { type(R.id.edMaxNumber, "99999999999") }
        // Division is checked in these cases so the divisor field is part of the input being
        // validated.
        rejects("The divisor needs at least one digit") { check(R.id.cbDivision, true); type(R.id.edDevisorDigits, "") }
        rejects("The divisor needs at least one digit") { check(R.id.cbDivision, true); type(R.id.edDevisorDigits, "0") }
        // fixedCount comes first because validInput selects the timed type, in which the number of
        // calculations is not the field in use.
        rejects("Enter at least one calculation") { fixedCount(); type(R.id.edNumOfCalculations, "0") }
        rejects("Enter at least one calculation") { fixedCount(); type(R.id.edNumOfCalculations, "") }
        // 0.1 minutes is 6 seconds, under the 10-second minimum.
        rejects("The time limit must be more than 10 seconds") { type(R.id.edTimeLimitMin, "0.1") }
        rejects("The time limit can be at most 60 minutes") { type(R.id.edTimeLimitMin, "61") }
        rejects("Enter a time limit") { type(R.id.edTimeLimitMin, "") }
        // A lone "." gets the too-short message, while an empty field gets its own "Enter a time
        // limit".
        rejects("The time limit must be more than 10 seconds") { type(R.id.edTimeLimitMin, ".") }
        // After every rejection, nothing has been started and no training is stored.
        assertNull(shadowOf(form).nextStartedActivity)
        assertEquals(0, background { database().trainingDao().loadTop50() }.size)
    }

    @Test
    fun divisionShowsTheDivisorDigitsAlsoAfterTheFormIsRecreated() {
        val controller = Robolectric.buildActivity(ConfigurationActivity::class.java).setup()
        // Recreating before touching the checkbox means the new activity instance must set up the
        // divisor field's behaviour again; controller.get() returns that new instance.
        controller.recreate()
        val form = controller.get()
        form.check(R.id.cbDivision, true)
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.edDevisorDigits).visibility)
        form.check(R.id.cbDivision, false)
        // Unchecking hides the field with INVISIBLE, not GONE, so it keeps its place in the
        // layout.
        assertEquals(View.INVISIBLE, form.findViewById<View>(R.id.edDevisorDigits).visibility)
    }

    @Test
    fun randomTrainingOpensCalculationScreenWithStoredTraining() {
        // The random entry skips the form and goes straight to the calculation screen.
        val id = openCalculationScreen(openFromFabMenu(R.id.btnNewRandomTraining))
        val training = background { database().trainingDao().loadAllForTrainingSync(id) }
        with(training.configuration) {
            // The random configuration is checked only against the rules the form enforces: at
            // least one operation, a largest number of at least 10, and as many stored
            // calculations as totalCalculations.
            assertTrue(addition || subtraction || multiplication || division)
            assertTrue(maxNumber >= 10)
            assertEquals(totalCalculations, training.calculations.size)
        }
        assertTrue(training.calculations.isNotEmpty())
    }

    /** Opens the trainings tab's FAB menu, taps the given entry and returns the intent it starts. */
    private fun openFromFabMenu(button: Int): Intent {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Tab index 1 is the trainings tab.
        main.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        // single() fails if the tab's fragment is missing or present more than once.
        val tab = main.supportFragmentManager.fragments.filterIsInstance<MainTrainingFragment>().single()
        val fabToggle = tab.requireView().findViewById<View>(R.id.btnNew)
        // btnNew toggles the menu, and the menu entries are tapped only once fabLayoutNewTraining
        // is visible.
        fabToggle.performClick()
        assertEquals(View.VISIBLE, tab.requireView().findViewById<View>(R.id.fabLayoutNewTraining).visibility)
        tab.requireView().findViewById<View>(button).performClick()
        return startedBy(main)
    }

    /** Opens the calculation screen from the intent, checks it shows the stored first calculation, returns the training id. */
    private fun openCalculationScreen(intent: Intent): Long {
        assertEquals(CalculationActivity::class.java.name, intent.component!!.className)
        // If the extra is missing, id is -1, loadSpecific finds no calculation and the !! below
        // throws.
        val id = intent.getLongExtra("training_id", -1)
        val screen = Robolectric.buildActivity(CalculationActivity::class.java, intent).setup().get()
        // Order 1 is the first calculation of the training.
        val first = background { database().calculationDao().loadSpecific(id, 1) }!!
        waitUntil { screen.findViewById<TextView>(R.id.txtCalculation).text.toString() == first.calculation }
        return id
    }

    private fun startedBy(activity: Activity): Intent {
        var intent: Intent? = null
        // nextStartedActivity removes the intent it returns, so the condition polls until an
        // intent is started and keeps it.
        waitUntil { intent = shadowOf(activity).nextStartedActivity; intent != null }
        return intent!!
    }

    private fun ConfigurationActivity.validInput() {
        check(R.id.cbAddition, true)
        check(R.id.cbSubtraction, true)
        check(R.id.cbMultiplication, false)
        check(R.id.cbDivision, false)
        type(R.id.edMaxNumber, "100")
        type(R.id.edDevisorDigits, "1")
        type(R.id.edNumOfCalculations, "10")
        type(R.id.edTimeLimitMin, "1")
        // The timed type is clicked last, so every rejection case starts timed, with a 1-minute
        // limit.
        findViewById<View>(R.id.rbTypeTimed).performClick()
    }

    private fun ConfigurationActivity.fixedCount() {
        findViewById<View>(R.id.rbTypeFixedNumOfCalculations).performClick()
    }

    private fun Activity.check(id: Int, checked: Boolean) {
        val box = findViewById<CheckBox>(id)
        // performClick toggles the box and runs its click listeners, as a user tap would.
        if (box.isChecked != checked) box.performClick()
    }

    /**
     * setText runs any text watchers on the field, as typing would.
     */
    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
}
