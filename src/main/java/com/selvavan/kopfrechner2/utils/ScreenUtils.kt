package com.selvavan.kopfrechner2.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

object ScreenUtils {

    /**
     * Draws the view, as it is laid out now, into a new bitmap of its size.
     */
    fun screenshot(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }
}
