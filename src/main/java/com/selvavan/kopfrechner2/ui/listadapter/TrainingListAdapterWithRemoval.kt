/*
 * Extends the training list with deferred, undoable deletion. pendingRemoval marks an item and
 * redraws its row in an undo state. It also posts a runnable that, after PENDING_REMOVAL_TIMEOUT,
 * drops the item from the list, asks the view model to delete it and animates the removal.
 * undoRemoval cancels that runnable and redraws the row normally. itemsPendingRemoval and
 * pendingRunnables share the item as their key, and onBindViewHolder reads the former to pick
 * which row state to draw.
 */
package com.selvavan.kopfrechner2.ui.listadapter

import android.content.Context
import android.os.Build
import android.os.Handler
import android.util.Log
import android.view.View
import com.selvavan.kopfrechner2.R
import com.selvavan.kopfrechner2.persistence.model.TrainingWithConfiguration
import com.selvavan.kopfrechner2.ui.calculation.CalculationClickListener
import com.selvavan.kopfrechner2.ui.main.MainViewModel
import com.selvavan.kopfrechner2.ui.main.listener.OnTrainingItemClickListener

@Suppress("MagicNumber")
class TrainingListAdapterWithRemoval(
    onItemClickListener: OnTrainingItemClickListener,
    private val context: Context,
    inChallengeSummary: Boolean,
    private val viewModel: MainViewModel
) : TrainingListAdapter(
    onItemClickListener, context, inChallengeSummary
) {

    private val itemsPendingRemoval = mutableListOf<TrainingWithConfiguration>()
    /**
     * The no-argument Handler binds to the looper of the creating thread, so delayed removals run
     * on that thread.
     */
    private val handler = Handler() // handler for running delayed runnables
    private var pendingRunnables: MutableMap<TrainingWithConfiguration, Runnable> = HashMap()

    companion object {
        // 3000 ms, so the undo window lasts three seconds after a row is marked.
        private const val PENDING_REMOVAL_TIMEOUT = 3000L // length of time till remove

        @JvmStatic
        fun undoRemoval(adapter: TrainingListAdapterWithRemoval, training: TrainingWithConfiguration, view: View) = with(adapter) {
            // The runnable is cancelled before the item is unmarked; otherwise the scheduled
            // deletion would still run after the undo.
            val pendingRemovalRunnable = pendingRunnables[training]
            pendingRunnables.remove(training)
            if (pendingRemovalRunnable != null) handler.removeCallbacks(
                pendingRemovalRunnable
            )
            itemsPendingRemoval.remove(training)
            // this will refresh and show normally in recycler corresponding to the holder that had "undo" button
            // which is clicked in this case
            notifyItemChanged(trainings.indexOf(training))
        }
    }

    /**
     * Hides the normal content and shows the undo panel on the same holder. Context.getColor needs
     * API 23 (M), so older devices keep their current background.
     */
    private fun drawSoftRemoveState(
        holder: TrainingListAdapter.TrainingHolder,
        training: TrainingWithConfiguration
    ) {
        // we need to show the "undo" state of the row
        holder.linearLayout.visibility = View.GONE
        holder.llRemove.visibility = View.VISIBLE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            holder.cvTrainingItem.setBackgroundColor(
                context.getColor(
                    R.color.lightRed
                )
            )

        }
        holder.btnUndo.setOnClickListener(CalculationClickListener(this, training))
    }

    override fun onBindViewHolder(holder: TrainingListAdapter.TrainingHolder, position: Int) {
        val training: TrainingWithConfiguration = trainings[position]
        // Each branch resets visibility and background, so a recycled holder never keeps the other
        // state. The base binding, including the row click listener, runs only for normal rows.
        if (itemsPendingRemoval.contains(training)) {
            drawSoftRemoveState(holder, training)
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                holder.cvTrainingItem.setBackgroundColor(
                    context.getColor(
                        R.color.white
                    )
                )
            }
            holder.llRemove.visibility = View.GONE
            holder.linearLayout.visibility = View.VISIBLE
            super.onBindViewHolder(holder, position)
        }
    }

    private fun remove(training: TrainingWithConfiguration) {
        // The position is looked up again because earlier removals may have shifted it. If the
        // item is already gone, for example after setTraining replaced the list, nothing happens.
        val position: Int = trainings.indexOf(training)
        if (position != -1) {
            trainings.remove(training)
            viewModel.removeTraining(training.training)
            notifyItemRemoved(position)
            Log.i(TrainingListAdapterWithRemoval::class.java.name, "Item removed")
        }
    }


    fun pendingRemoval(position: Int) {
        val item: TrainingWithConfiguration = trainings[position]
        // The guard stops a second mark of the same item from posting a second removal runnable.
        if (!itemsPendingRemoval.contains(item)) {
            itemsPendingRemoval.add(item)
            // this will redraw row in "undo" state
            notifyItemChanged(position)
            // let's create, store and post a runnable to remove the item
            val pendingRemovalRunnable = Runnable { remove(item) }
            handler.postDelayed(pendingRemovalRunnable, PENDING_REMOVAL_TIMEOUT)
            pendingRunnables[item] = pendingRemovalRunnable
        }
    }

}
