/*
 * Chart marker that shows the tapped entry's y value rounded to one decimal, drawn centered above
 * the point.
 */
package com.selvavan.kopfrechner2.ui.chartformatter

import android.content.Context
import android.widget.TextView

import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.selvavan.kopfrechner2.R

import kotlin.math.roundToInt

class TapMarkerView(context: Context, layoutResource: Int) : MarkerView(context, layoutResource) {
    private val tvContent: TextView = findViewById(R.id.tvContent)

    private var mOffset: MPPointF? = null

    override fun getOffset(): MPPointF {

        // The offset is built on the first call from the view's size at that moment and reused
        // after that.
        if (mOffset == null) {
            // center the marker horizontally and place it above the entry
            mOffset = MPPointF(-(width / 2.0f), -height.toFloat())
        }

        return mOffset!!
    }

    override fun refreshContent(e: Entry, highlight: Highlight) {
        // Rounds to one decimal: 3.46 becomes 34.6, rounds to 35, then shows as 3.5.
        tvContent.text = (e.y * 10).roundToInt().div(10.0f).toString()

        super.refreshContent(e, highlight)
    }
}
