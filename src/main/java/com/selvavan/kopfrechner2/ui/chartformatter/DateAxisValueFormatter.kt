/*
 * Formats chart x values, which are epoch milliseconds stored as Float, as short dates in the
 * default locale; toLong drops any fraction first.
 */
package com.selvavan.kopfrechner2.ui.chartformatter

import com.github.mikephil.charting.formatter.ValueFormatter

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

class DateAxisValueFormatter : ValueFormatter() {
    private val simpleDateFormatter: DateFormat = SimpleDateFormat.getDateInstance(DateFormat.SHORT)

    override fun getFormattedValue(value: Float): String {
        return simpleDateFormatter.format(Date(value.toLong()))
    }
}
