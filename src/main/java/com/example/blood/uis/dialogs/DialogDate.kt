/*
 * Lets the user pick a date and a time on two pickers, switched by two tab buttons, and returns
 * them as one timestamp. Each picker's listener rewrites its own formatted string, date or time,
 * as the user scrolls. The Done button joins the two strings, parses them back into milliseconds
 * and passes the result to the callback set by setTimeCallBack. Cancel closes the dialog without
 * calling it.
 */
package com.example.blood.uis.dialogs

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.ui.binding.DateDialogBinding
import com.bloodsugar.healthapp.R
import com.example.blood.ext.convertDateToTimestamp
import com.example.blood.ext.convertTimestampToDate
import com.example.blood.ext.getStartOfNextDayTimestamp
import com.example.blood.ext.invisable
import com.example.blood.ext.visable

class DialogDate : DialogFragment() {

    private lateinit var binding: DateDialogBinding
    private var selectTime: Long = System.currentTimeMillis()
    /**
     * No-op until setTimeCallBack is called, so Done does nothing visible without it.
     */
    private var timeCallBack: (Long) -> Unit = { }

    /**
     * Start at the current time, so pressing Done without scrolling returns the moment the dialog
     * was created, to the minute.
     */
    private var date = convertTimestampToDate(System.currentTimeMillis(), "yyyy-MMM-dd")
    private var time = convertTimestampToDate(System.currentTimeMillis(), "HH-mm")

    private fun initSomething() {

        binding.dateBtn.isSelected = true

        binding.picker.apply {
            // One millisecond before the next day starts, so today is the latest date that can be
            // picked.
            setMaxMillisecond(getStartOfNextDayTimestamp() - 1)
            setDefaultMillisecond(selectTime)
            // Picker field codes for the date columns
            setDisplayType(intArrayOf(1, 2, 0))
            setOnDateTimeChangedListener { selectedTimeMillis: Long ->
                date = convertTimestampToDate(selectedTimeMillis, "yyyy-MMM-dd")
            }
        }

        binding.timePicker.apply {
            // Both pickers start from selectTime, which changes only when Done is pressed.
            setDefaultMillisecond(selectTime)
            // Picker field codes for the hour and minute columns
            setDisplayType(intArrayOf(3, 4))
            setOnDateTimeChangedListener { selectedTimeMillis: Long ->
                time = convertTimestampToDate(selectedTimeMillis, "HH-mm")
            }
        }

    }

    private fun setUpClick() {
        binding.dateBtn.setOnClickListener {

            binding.picker.visable()
            binding.timePicker.invisable()

            // tag1 is shown only together with the time picker.
            binding.tag1.invisable()

            binding.dateBtn.setTextColor(Color.parseColor("#FFFFFF"))
            binding.timeBtn.setTextColor(Color.parseColor("#666666"))
            binding.timeBtn.isSelected = false
            binding.dateBtn.isSelected = true
        }

        binding.timeBtn.setOnClickListener {
            binding.timePicker.visable()
            binding.tag1.visable()
            binding.picker.invisable()

            binding.timeBtn.setTextColor(Color.parseColor("#FFFFFF"))
            binding.dateBtn.setTextColor(Color.parseColor("#666666"))
            binding.dateBtn.isSelected = false
            // it is timeBtn itself, so this matches the date tab's branch.
            it?.isSelected = true

        }

        binding.doneBtn.setOnClickListener {
            // Joining "yyyy-MMM-dd", "-" and "HH-mm" gives exactly the parse pattern. The pattern
            // has no seconds field. Because date is formatted and parsed with the same MMM
            // pattern, the month text round-trips.
            selectTime = convertDateToTimestamp(date + "-" + time, "yyyy-MMM-dd-HH-mm")
            timeCallBack(selectTime)
            dismiss()

        }

        // Skips the callback, so selectTime keeps its previous value.
        binding.cancelBtn.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL,
            R.style.BottomSheetDialog
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DateDialogBinding.inflate(inflater, container, false)
        initSomething()
        setUpClick()
        return binding.root

    }

    fun setTimeCallBack(block: (Long) -> Unit) {
        this@DialogDate.timeCallBack = block
    }

    fun showDialog(activity: FragmentActivity) {
        show(activity.supportFragmentManager, "dialogDate")

    }

}
