/*
 * Shows a time picker dialog that opens at the current hour and minute, in 12- or 24-hour style
 * per the device setting, and publishes the chosen time as a string through LiveData. Callers
 * observe observeTime() to get that string once the user confirms.
 */
package com.selvavan.kopfrechner2.ui.dialogs

import android.app.Dialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.text.format.DateFormat
import android.widget.TimePicker
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.selvavan.kopfrechner2.utils.DateUtil
import java.util.Calendar

class TimePickerFragment : DialogFragment(), TimePickerDialog.OnTimeSetListener {


    private val result = MutableLiveData<String>()
    fun observeTime(): LiveData<String> {
        return result
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val calendar = Calendar.getInstance()
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        return TimePickerDialog(activity, this, hour, minute, DateFormat.is24HourFormat(activity))
    }

    override fun onTimeSet(view: TimePicker, hourOfDay: Int, minute: Int) {
        // postValue hands the value to the main thread without blocking, so observers get it
        // asynchronously, and only the latest value if several are posted quickly.
        result.postValue(DateUtil.getTimeFromHourAndMinute(hourOfDay, minute))
    }
}
