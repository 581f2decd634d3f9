/*
 * Points are stored in tenths: 25 becomes 2.5, while values of 10 or more lose the fraction, so
 * 125 becomes 12.
 */
package com.selvavan.kopfrechner2.utils

import java.math.BigDecimal

object PointUtils {

    fun formatPoints(points: Int): String {
        val displayPoints = BigDecimal.valueOf(points.toLong()).divide(BigDecimal.TEN)
        return if (displayPoints.toInt() < 10) {
            displayPoints.toPlainString()
        } else {
            displayPoints.toInt().toString()
        }
    }

}
