package app.helpers

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Date picking for a screen that is its own DateTimePickerListener: the chosen date is handed back
 * as text in the format asked for.
 */
class DateTimePicker(private val activity: Activity) {
    /** A screen overrides the callbacks of the pickers it opens: show (date), showDatePicker, showDateTimePicker. */
    interface DateTimePickerListener {
        fun onDateSelected(date: String) {}

        fun onTimeSelected(time: String?) {}

        fun onDateCleared(defaultDate: String) {}

        fun onDateTimeSelected(dateTime: String?) {}

        fun onDateTimeSet(dateTime: String?) {}

        fun onDateTimeCleared(s: String?) {}
    }

    /**
     * Opens a date picker on currentDate (today when 0); minDate and maxDate bound it when above 0.
     * The dialog is returned so the caller, or a test, can reach it.
     */
    fun show(activity: Activity, format: String, minDate: Long, maxDate: Long, currentDate: Long): DatePickerDialog {
        val calendar = Calendar.getInstance()
        if (currentDate > 0) calendar.timeInMillis = currentDate
        val dialog = DatePickerDialog(activity, { _, year, month, day ->
            val picked = Calendar.getInstance()
            picked.set(year, month, day)
            (this.activity as DateTimePickerListener).onDateSelected(SimpleDateFormat(format, Locale.ENGLISH).format(picked.time))
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        if (minDate > 0) dialog.datePicker.minDate = minDate
        if (maxDate > 0) dialog.datePicker.maxDate = maxDate
        dialog.show()
        return dialog
    }

    /** A date between minDate and maxDate (0: no bound), handed back to onDateTimeSelected. */
    fun showDatePicker(activity: Activity, format: String, minDate: Long, maxDate: Long, currentDate: Long): DatePickerDialog {
        val calendar = Calendar.getInstance()
        if (currentDate > 0) calendar.timeInMillis = currentDate
        val dialog = DatePickerDialog(activity, { _, year, month, day ->
            calendar.set(year, month, day)
            (this.activity as DateTimePickerListener).onDateTimeSelected(SimpleDateFormat(format, Locale.ENGLISH).format(calendar.time))
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        if (minDate > 0) dialog.datePicker.minDate = minDate
        if (maxDate > 0) dialog.datePicker.maxDate = maxDate
        dialog.show()
        return dialog
    }

    /** A date, then a time; both go back together ("date time") to onDateTimeSet. */
    fun showDateTimePicker(activity: Activity, dateFormat: String, timeFormat: String, minDate: Long, maxDate: Long, currentDate: Long): DatePickerDialog {
        val calendar = Calendar.getInstance()
        if (currentDate > 0) calendar.timeInMillis = currentDate
        val dialog = DatePickerDialog(activity, { _, year, month, day ->
            calendar.set(year, month, day)
            TimePickerDialog(activity, { _, hour, minute ->
                calendar.set(Calendar.HOUR_OF_DAY, hour)
                calendar.set(Calendar.MINUTE, minute)
                val text = SimpleDateFormat("$dateFormat $timeFormat", Locale.ENGLISH).format(calendar.time)
                (this.activity as DateTimePickerListener).onDateTimeSet(text)
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false).show()
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        if (minDate > 0) dialog.datePicker.minDate = minDate
        if (maxDate > 0) dialog.datePicker.maxDate = maxDate
        dialog.show()
        return dialog
    }
}
