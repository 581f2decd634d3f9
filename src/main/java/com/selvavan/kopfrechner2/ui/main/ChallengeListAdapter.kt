/*
 * Shows challenges, each paired with its configuration, as rows of a RecyclerView. A caller hands
 * over a complete list through setChallenge, which redraws every row. onCreateViewHolder inflates
 * a row, and ChallengeHolder caches its three text views; onBindViewHolder then fills them from
 * the challenge at that position. The row texts come from string resources through the Context
 * given at construction, so operator hints, weekday names and prefixes follow the app's resources.
 */
package com.selvavan.kopfrechner2.ui.main

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.selvavan.kopfrechner2.R
import com.selvavan.kopfrechner2.persistence.model.Challenge
import com.selvavan.kopfrechner2.persistence.model.ChallengeWithConfiguration
import com.selvavan.kopfrechner2.persistence.model.Configuration
import com.selvavan.kopfrechner2.persistence.model.WeekDay
import com.selvavan.kopfrechner2.ui.calculation.CalculationClickListener
import com.selvavan.kopfrechner2.ui.main.listener.OnChallengeItemClickListener
import com.selvavan.kopfrechner2.utils.DateUtil

/**
 * Row clicks are reported to onItemClickListener, which every bound row wraps together with its
 * own challenge.
 */
class ChallengeListAdapter(private val onItemClickListener: OnChallengeItemClickListener,
                           private val context:Context) : RecyclerView.Adapter<ChallengeListAdapter.ChallengeHolder>() {

    /**
     * Starts empty, so getItemCount returns zero until setChallenge is called.
     */
    private var challenges: List<ChallengeWithConfiguration> = ArrayList()

    override fun getItemCount() = challenges.size

    override fun onBindViewHolder(holder: ChallengeHolder, position: Int) {
        val current: ChallengeWithConfiguration = challenges[position]
        // Holders are recycled, so bind must set a fresh click listener on every bind; otherwise a
        // reused row would still report the challenge it showed before.
        holder.bind(current, onItemClickListener)
        holder.textViewOperations.text = getNiceChallengeText(current.configuration)
        holder.textViewTime.text = getNiceWeekdays(current.challenge)
        holder.textViewTitle.text = current.challenge.name
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChallengeHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(
                R.layout.challenge_item,
                parent,
                false
        )
        return ChallengeHolder(view)
    }

    /**
     * Replaces the whole list and reports a full data change, so every visible row is bound again.
     */
    fun setChallenge(challenges: List<ChallengeWithConfiguration>) {
        this.challenges = challenges
        notifyDataSetChanged()
    }

    class ChallengeHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var textViewTitle: TextView = itemView.findViewById(R.id.txtName)
        var textViewTime: TextView = itemView.findViewById(R.id.txtTime)
        var textViewOperations: TextView = itemView.findViewById(R.id.txtOperations)
        fun bind(challenge: ChallengeWithConfiguration, clickListener: OnChallengeItemClickListener) {
            itemView.setOnClickListener(CalculationClickListener(clickListener, challenge))
        }

        companion object {
            @JvmStatic
            fun handleItemClick(clickListener: OnChallengeItemClickListener, challenge: ChallengeWithConfiguration, view: View) =
                clickListener.onItemClicked(challenge)
        }

    }

    /**
     * Appends each enabled operator followed by a space, then the formatted max-number text. With
     * addition and division on and maxNumber 20, the result is "+ / " followed by the
     * challenge_item_operations string filled with 20.
     */
    private fun getNiceChallengeText(config: Configuration): String {
        val result = StringBuilder()
        if (config.addition) {
            result.append("+ ")
        }
        if (config.subtraction) {
            result.append("- ")
        }
        if (config.multiplication) {
            result.append("* ")
        }
        if (config.division) {
            result.append("/ ")
        }
        result.append(context.getString(R.string.challenge_item_operations, config.maxNumber))
        return result.toString()
    }

    private fun getNiceWeekdays(challenge: Challenge): String {
        // Joins the prefix, the short weekday names in the order of challenge.weekdays separated
        // by commas, the time prefix and the formatted time of day.
        val text =
            context.getString(R.string.weekdays_prefix) + " " +
                    challenge.weekdays.map {
                        return@map when(it) {
                            WeekDay.MONDAY -> context.getString(R.string.monday_short)
                            WeekDay.TUESDAY -> context.getString(R.string.tuesday_short)
                            WeekDay.WEDNESDAY -> context.getString(R.string.wednesday_short)
                            WeekDay.THURSDAY -> context.getString(R.string.thursday_short)
                            WeekDay.FRIDAY -> context.getString(R.string.friday_short)
                            WeekDay.SATURDAY -> context.getString(R.string.saturday_short)
                            WeekDay.SUNDAY -> context.getString(R.string.sunday_short)
                        }
                    }.joinToString(", ") +
                    " ${context.getString(R.string.time_prefix)} ${DateUtil.getTime(challenge.timeOfDay)}"
        // Texts under 20 characters are shown whole. A 25-character text becomes its first 6
        // characters, then "...", then its last 14, which is 23 characters in all. The length of
        // at least 20 guarantees that both substrings are in range.
        if (text.length < 20)
            return text
        else {
            // Long texts keep only their start and their end
            val begin = text.substring(0, 6)
            val end = text.substring(text.length - 14, text.length)
            return "$begin...$end"
        }
    }
}
