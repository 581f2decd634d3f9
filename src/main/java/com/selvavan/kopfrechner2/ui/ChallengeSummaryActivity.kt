/*
 * Shows one challenge's summary in a fragment and turns the options menu into actions: edit,
 * remove, list runs, start or continue, info and share. The challenge id read from the launching
 * intent goes to the fragment, the view model and each screen started from here. Starting and
 * removing call the view model and hand its result to a ChallengeSummaryObserver. The companion
 * functions open a training's calculation screen or close this one.
 */
package com.selvavan.kopfrechner2.ui

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import com.selvavan.kopfrechner2.R
import com.selvavan.kopfrechner2.config.DaggerApplication
import com.selvavan.kopfrechner2.extension.observeOnce
import com.selvavan.kopfrechner2.ui.challengesummary.ChallengeSummaryFragment
import com.selvavan.kopfrechner2.ui.challengesummary.ChallengeSummaryViewModel
import com.selvavan.kopfrechner2.utils.CHALLENGE_ID
import com.selvavan.kopfrechner2.utils.EDIT_CHALLENGE_ID
import com.selvavan.kopfrechner2.utils.ScreenUtils
import com.selvavan.kopfrechner2.utils.TRAINING_ID
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class ChallengeSummaryActivity : AppCompatActivity() {

    /**
     * Set by the injection call in onCreate, which runs before any menu action can use it.
     */
    lateinit var viewModel: ChallengeSummaryViewModel

    /**
     * Stays -1 when the intent has no extras. With extras but no CHALLENGE_ID, getLong yields 0.
     */
    private var challengeId: Long = -1

    // region Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        (applicationContext as DaggerApplication).appComponent.injectChallengeSummaryActivity(this)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.challenge_summary_activity)

        val toolbar: Toolbar = findViewById(R.id.standardToolbar)
        setSupportActionBar(toolbar)

        intent.extras?.let {
            challengeId = it.getLong(CHALLENGE_ID)
        }

        // Only on first creation, since a recreated activity already holds the restored fragment.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.container, ChallengeSummaryFragment.newInstance(challengeId))
                .commit()
        }
    }

    // endregion

    // region Menu

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.challenge_summary_menu, menu)
        // Returning true makes the inflated menu visible.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Each handled item returns true to consume the event. Unknown items go to the default
        // handling.
        return when (item.itemId) {
            R.id.action_edit -> {
                editChallenge()
                true
            }
            R.id.action_remove -> {
                removeChallenge()
                true
            }
            R.id.action_show_all_runs -> {
                showAllChallengeRuns()
                true
            }
            R.id.action_do_challenge -> {
                startChallengeOrContinueExisting()
                true
            }
            R.id.action_info -> {
                showInfo()
                true
            }
            R.id.action_share -> {
                shareChallenge()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    // endregion

    // region Actions

    private fun startChallengeOrContinueExisting() {
        // The same observer class handles this start result with 0 and the removal result with 1.
        viewModel.startChallenge(challengeId)
            .observeOnce(this, ChallengeSummaryObserver(this, 0))
    }

    private fun showInfo() {
        startActivity(Intent(this, ChallengeInfoActivity::class.java))
    }

    private fun editChallenge() {
        val intent = Intent(this, ConfigurationActivity::class.java)
        // The configuration screen receives the id under EDIT_CHALLENGE_ID, not CHALLENGE_ID.
        intent.putExtra(EDIT_CHALLENGE_ID, challengeId)
        startActivity(intent)
    }

    private fun removeChallenge() {
        val builder = AlertDialog.Builder(this)
        // Removal runs only on confirmation. The cancel button does nothing beyond closing the
        // dialog.
        builder.setPositiveButton(R.string.dialog_remove) { _, _ ->
            viewModel.removeChallenge(challengeId)
                .observeOnce(this, ChallengeSummaryObserver(this, 1))
        }
        builder.setNegativeButton(R.string.dialog_cancel) { _, _ -> }

        builder.setMessage(R.string.remove_challenge_text)
        builder.show()
    }

    fun showAllChallengeRuns() {
        val intent = Intent(this, ShowAllTrainingsActivity::class.java)
        intent.putExtra(CHALLENGE_ID, challengeId)
        startActivity(intent)
    }

    private fun shareChallenge() {
        // The whole summary layout is captured and compressed to an in-memory JPEG at quality 100.
        val view = findViewById<View>(R.id.challengeSummaryActivity)
        val bmp = ScreenUtils.screenshot(view)
        val outputStream = ByteArrayOutputStream()
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)

        val storageDirectory = File(this.cacheDir, "shared_files")
        // The result of mkdir is ignored, so an already existing directory does not stop sharing.
        storageDirectory.mkdir()
        // The name is fixed, so each share overwrites the previous image in the cache directory.
        val imgFile = File(storageDirectory.path, "mentalMath_sharedScreen.jpg")

        // On IOException the stack trace is printed and sharing still proceeds with whatever file
        // exists.
        try {
            imgFile.createNewFile()
            FileOutputStream(imgFile).use { it.write(outputStream.toByteArray()) }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // The authority must match a FileProvider declared for the app whose paths cover this
        // cache folder, or getUriForFile throws.
        val photoUri = FileProvider.getUriForFile(this, "com.selvavan.mentalmath.fileprovider", imgFile)
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.putExtra(Intent.EXTRA_TEXT, this.resources.getText(R.string.share_challenge_intent_description))
        shareIntent.putExtra(Intent.EXTRA_STREAM, photoUri)
        shareIntent.type = "image/jpeg"
        // Grants the receiving app temporary read access to the content URI.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // The chooser lets the user pick a target app and is titled with the share text resource.
        startActivity(Intent.createChooser(shareIntent, this.resources.getText(R.string.share_challenge_intent_text)))
    }

    // endregion

    companion object {
        @JvmStatic
        fun openCalculationForTraining(activity: ChallengeSummaryActivity, trainingId: Long) = with(activity) {
            val intent = Intent(this, CalculationActivity::class.java)
            intent.putExtra(TRAINING_ID, trainingId)
            startActivity(intent)
        }

        @JvmStatic
        fun onChallengeRemoved(activity: ChallengeSummaryActivity, removed: Boolean) = activity.finish()
    }
}
