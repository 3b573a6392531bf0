/*
 * Shows a calendar picker dialog placed at a given screen point and reports the day the user taps.
 * showDialog stores the initial day and the position, then shows the dialog. onCreateView later
 * reads those values to preselect the day and to set the window's gravity and offsets, so they
 * must be set before the view is created. Tapping a day passes year, month, day and a timestamp to
 * the listener from setTimeListener, then closes the dialog.
 */
package com.example.blood.uis.dialogs

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.ui.binding.CalendarDialogBinding
import com.bloodsugar.healthapp.R
import com.example.blood.ext.convertDateToTimestamp
import com.example.blood.ext.invisable
import com.example.blood.ext.visable
import com.prolificinteractive.materialcalendarview.CalendarDay

class CalendarDialog : DialogFragment() {
    private lateinit var binding: CalendarDialogBinding
    private var selectedDay = CalendarDay.today()

    private var y: Int = 0
    private var x: Int = 0

    /**
     * No-op default, so a tap before setTimeListener is called only closes the dialog.
     */
    private var block: (Int, Int, Int, Long) -> Unit = { _, _, _, _ -> }
    private fun initSomething() {
        binding.calendarView.setSelectedDate(selectedDay)
        // Runs on every tap. dismissAllowingStateLoss still closes the dialog after the host's
        // state has been saved.
        binding.calendarView.setOnDateChangedListener { widget, date, selected ->
            val timestamp = convertDateToTimestamp("${date.year}-${date.month}-${date.day}")
            block(date.year, date.month, date.day, timestamp)
            dismissAllowingStateLoss()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL,
            R.style.CalendarDialog
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = CalendarDialogBinding.inflate(inflater, container, false)
        initSomething()

        val window = dialog?.window
        window?.let {
            val attributes: WindowManager.LayoutParams? = dialog?.window?.attributes
            // With LEFT or TOP gravity, attributes.x and y count from the top-left corner.
            attributes?.gravity = Gravity.LEFT or Gravity.TOP
            attributes?.y = y
            // A non-zero x anchors the dialog's right edge there and moves the arrow. The style
            // makes the dialog as wide as the screen.
            if (attributes != null && x != 0) {
                // For example, x 900 on a 1080-pixel-wide screen gives an offset of -180.
                attributes.x = x - resources.displayMetrics.widthPixels
                binding.topArrow2.visable()
                binding.topArrow.invisable()
            }
            it.attributes = attributes
        }

        return binding.root
    }

    fun setTimeListener(block: (Int, Int, Int, Long) -> Unit) {
        this@CalendarDialog.block = block
    }

    fun showDialog(fm: FragmentManager, selectedDay: CalendarDay, y: Float,x:Float=0f) {
        this.selectedDay = selectedDay
        // Adds 10 to the given y, so 250.6f becomes 260.
        this.y = (y+10f).toInt()
        // The default 0 leaves x untouched in onCreateView, so the dialog keeps its default arrow
        // and horizontal place.
        this.x = x.toInt()
        show(fm, "dialog_calendar")
    }
}
