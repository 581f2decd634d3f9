/*
 * Shows each calculation of a training as one row. The title is the expression with its correct
 * result, colored by correctness. Below it is either the solving time or the user's wrong answer.
 * setCalculations replaces the whole list and redraws every row.
 */
package com.selvavan.kopfrechner2.ui.trainingsummary

import android.app.Application
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selvavan.kopfrechner2.R
import com.selvavan.kopfrechner2.persistence.model.Calculation
import com.selvavan.kopfrechner2.service.CalculationService
import com.selvavan.kopfrechner2.utils.DateUtil

class CalculationListAdapter(private val calculationService: CalculationService, private val application: Application
) : RecyclerView.Adapter<CalculationListAdapter.CalculationHolder>() {

    private var calculations: List<Calculation> = ArrayList()

    override fun getItemCount(): Int {
        return calculations.size
    }

    override fun onBindViewHolder(holder: CalculationHolder, position: Int) {
        val currentCalculation = calculations[position]
        // The title joins the calculation, " = " and the compiled result, so "6*7" with result
        // "42" reads "6*7 = 42".
        holder.textViewTitle.text = (currentCalculation.calculation + " = "
                + calculationService.compileResultAsString(currentCalculation))
        if (currentCalculation.isResultCorrect()) {
            holder.textViewTitle.setTextColor(Color.parseColor("#64B32D"))
            // Cleared first because holders are recycled: a correct calculation without finishedAt
            // returns early and keeps this empty instead of showing another row's time.
            holder.textViewDescription.text = ""
            val finishedAt = currentCalculation.finishedAt ?: return
            holder.textViewDescription.text = DateUtil.getTimeDifference(currentCalculation.startedAt, finishedAt,
                    application.applicationContext)
        } else {
            holder.textViewTitle.setTextColor(Color.parseColor("#E87F2C"))
            // A wrong result shows the user's own answer inside the answered string resource.
            holder.textViewDescription.text = application.applicationContext
                    .getString(R.string.answered,
                            calculationService.compileUserResultAsString(currentCalculation))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CalculationHolder {
        val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.calculation_item, parent, false)
        return CalculationHolder(itemView)
    }

    fun setCalculations(calculations: List<Calculation>) {
        // The given list is kept as it is; notifyDataSetChanged rebinds all rows because no
        // per-item changes are computed.
        this.calculations = calculations
        notifyDataSetChanged()
    }

    inner class CalculationHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var textViewTitle: TextView = itemView.findViewById(R.id.text_view_title)
        var textViewDescription: TextView = itemView.findViewById(R.id.text_view_description)

    }
}
