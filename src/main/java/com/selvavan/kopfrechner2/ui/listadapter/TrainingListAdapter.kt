/*
 * Binds a list of trainings, each with its configuration, to RecyclerView rows. The rows show an
 * operator header, a progress or timed-score line, a relative start time and a challenge icon.
 * setTraining replaces the backing list and redraws everything. onBindViewHolder then reads the
 * list by position and fills a TrainingHolder, whose extra views are left for subclasses such as
 * the removal adapter. Row clicks go to the given OnTrainingItemClickListener through a listener
 * attached on every bind.
 */
package com.selvavan.kopfrechner2.ui.listadapter

import android.content.Context
import android.text.format.DateUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.selvavan.kopfrechner2.R
import com.selvavan.kopfrechner2.persistence.model.Configuration
import com.selvavan.kopfrechner2.persistence.model.TrainingWithConfiguration
import com.selvavan.kopfrechner2.ui.calculation.CalculationClickListener
import com.selvavan.kopfrechner2.ui.main.listener.OnTrainingItemClickListener
import com.selvavan.kopfrechner2.utils.DateUtil
import java.util.Date

@Suppress("MagicNumber")
open class TrainingListAdapter(
    private val onItemClickListener: OnTrainingItemClickListener,
    private val context: Context,
    private val inChallengeSummary: Boolean
) : RecyclerView.Adapter<TrainingListAdapter.TrainingHolder>() {

    /**
     * Subclasses remove entries from this list directly, so it must stay a private mutable copy
     * and not the caller's list.
     */
    var trainings: MutableList<TrainingWithConfiguration> = arrayListOf()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrainingHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.training_item, parent, false)
        return TrainingHolder(view)
    }

    /**
     * Adds one symbol per enabled operation, in the fixed order + - * /. For example, addition and
     * multiplication give "+ * " followed by the header text with maxNumber. With no operation
     * enabled, only the header text remains.
     */
    private fun getNiceTrainingHeader(configuration: Configuration): String {
        var resultString = ""
        if (configuration.addition) resultString += "+ "
        if (configuration.subtraction) resultString += "- "
        if (configuration.multiplication) resultString += "* "
        if (configuration.division) resultString += "/ "
        resultString += context.getString(R.string.training_item_header, configuration.maxNumber)
        return resultString
    }

    override fun getItemCount(): Int {
        return this.trainings.size
    }

    override fun onBindViewHolder(holder: TrainingHolder, position: Int) {

        val currentData = trainings[position]
        holder.bind(currentData, onItemClickListener)

        //Title
        holder.textViewTitle.text = getNiceTrainingHeader(currentData.configuration)
        //Description

        holder.textViewDescription.text = if (currentData.configuration.totalCalculations > 0) {
            //The training had a maximum number of questions
            "${currentData.training.finishedResults} / ${currentData.configuration.totalCalculations}" +
                    " ${
                        if (currentData.training.wrongResults > 0)
                            context.getString(
                                R.string.wrong_calculations,
                                currentData.training.wrongResults
                            )
                        else ""
                    }"
        } else {
            //The training ended after a specific time limit
            context.getString(
                R.string.timed_calculations,
                currentData.training.finishedResults - currentData.training.wrongResults,
                DateUtil.getNiceTimeInTimerFormat(
                    currentData.configuration.timeLimitSeconds * DateUtils.SECOND_IN_MILLIS
                )
            )
        }

        //Time of training was taken
        holder.textViewDate.text = context.getString(
            R.string.training_item_time,
            DateUtil.getTimeDifference(currentData.training.startedAt, Date(), context)
        )
        // Both branches set visibility because holders are recycled. Without the GONE branch, an
        // icon left from a challenge row would show on other rows. Inside a challenge summary the
        // icon is always hidden.
        if (currentData.training.challengeId != null && !inChallengeSummary) {
            holder.imgChallengeIcon.visibility = View.VISIBLE
        } else {
            holder.imgChallengeIcon.visibility = View.GONE
        }
    }

    fun setTraining(training: List<TrainingWithConfiguration>) {
        // Copying decouples the adapter from the passed list. notifyDataSetChanged redraws every
        // row, with no per-item animation.
        this.trainings = training.toMutableList()
        Log.i(javaClass.name, "Set items with size ${trainings.size}")
        notifyDataSetChanged()
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the current list, as
     * isChallengeRelated does.
     */
    fun getTraining(position: Int): TrainingWithConfiguration = trainings[position]

    fun isChallengeRelated(position: Int): Boolean {
        return trainings[position].training.challengeId != null
    }

    /**
     * Looks up its views once per holder, so binding only sets values on them.
     */
    class TrainingHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * View Elements
         */
        val textViewTitle: TextView = itemView.findViewById(R.id.text_view_title)
        val textViewDescription: TextView = itemView.findViewById(R.id.text_view_description)
        val textViewDate: TextView = itemView.findViewById(R.id.text_view_date)
        val imgChallengeIcon: ImageView = itemView.findViewById(R.id.imgChallengeIcon)
        /**
         * Training has been deleted View
         */
        val linearLayout: LinearLayout = itemView.findViewById(R.id.ll)
        val llRemove: ConstraintLayout = itemView.findViewById(R.id.llRemove)
        val btnUndo: Button = itemView.findViewById(R.id.btnUndo)
        val cvTrainingItem: CardView = itemView.findViewById(R.id.cvTrainingItem)

        /**
         * Runs on every bind because a recycled holder may now show a different training.
         */
        fun bind(training: TrainingWithConfiguration, clickListener: OnTrainingItemClickListener) {
            itemView.setOnClickListener(CalculationClickListener(clickListener, training))
        }

        companion object {
            @JvmStatic
            fun handleItemClick(clickListener: OnTrainingItemClickListener, training: TrainingWithConfiguration, view: View) =
                clickListener.onItemClicked(training)
        }
    }
}
