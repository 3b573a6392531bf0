/*
 * Exercises the add-reading dialog opened from the pressure tab of MainActivity: the number
 * pickers, the level text and bar, the tag chips, the date and time picker, saving, the level info
 * dialog and the tags screen. Each test must call openAddDialog first, since it sets controller,
 * main and dialog.
 */
package com.example.blood.pressure

import android.view.View
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.bloodsugar.healthapp.R
import com.example.blood.Const
import com.example.blood.Host
import com.example.blood.app.leaveAndComeBack
import com.example.blood.app.pickedChips
import com.example.blood.app.tap
import com.example.blood.ext.convertTimestampToDate
import com.example.blood.uis.MainActivity
import com.example.blood.uis.booldPressure.BloodDialog
import com.example.blood.uis.booldPressure.BloodFragment
import com.example.blood.uis.booldPressure.history.BloodHistoryActivity
import com.example.blood.uis.comm.RecordsActivity
import com.example.blood.uis.comm.TagsActivity
import com.example.blood.uis.dialogs.Dialogs
import com.example.blood.uis.weight.LevelView
import com.example.blood.uis.weight.flowlayout.DragFlowLayout
import com.loper7.date_time_picker.DateTimePicker
import com.loper7.date_time_picker.number_picker.NumberPicker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

class BloodDialogTest : PressureTest() {
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var main: MainActivity
    private lateinit var dialog: View

    private fun openAddDialog() {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        main = controller.get()
        main.findViewById<View>(R.id.bp_iv).tap()
        main.findViewById<View>(R.id.add_boold_btn).tap()
        // The dialog is a fragment tagged add_dialogBoold, and 400 ms of idling lets it show
        // before its view is read.
        Host.idle(400)
        dialog = (main.supportFragmentManager.findFragmentByTag("add_dialogBoold") as BloodDialog).requireView()
    }

    /**
     * Here, a NumberPicker's child 2 is the step up and child 0 the step down.
     */
    private fun NumberPicker.up() = getChildAt(2).tap()
    private fun NumberPicker.down() = getChildAt(0).tap()
    private fun picker(id: Int) = dialog.findViewById<NumberPicker>(id)

    @Test
    fun addReadingFromThePressureTab() {
        openAddDialog()
        // Five steps up on diastolic give the checked reading of 100/80, and one step down on
        // pulse gives 69. Diastolic 80 falls in 80-89, so the level is Stage 1 in yellow.
        repeat(5) { picker(R.id.diastolic_num_picker).up() }
        picker(R.id.pulse_num_picker).down()
        val level = dialog.findViewById<TextView>(R.id.level_title)
        assertEquals("Hypertension Stage 1", level.text)
        assertEquals("Systolic 130-139 or Diastolic 80-89", dialog.findViewById<TextView>(R.id.pressure_detail).text)
        assertEquals(main.getColor(R.color.yellow), level.currentTextColor)
        // longestLevelIndex is private, so it is read through reflection; 3 is the index the bar
        // must mark for this reading.
        val bar = LevelView::class.java.getDeclaredField("longestLevelIndex").apply { isAccessible = true }
        assertEquals(3, bar.get(dialog.findViewById(R.id.view_bar)))

        val tag = dialog.findViewById<DragFlowLayout>(R.id.drag_flowLayout).getChildAt(1)
        tag.tap()

        dialog.findViewById<View>(R.id.time_tv).tap()
        val date = main.supportFragmentManager.findFragmentByTag("dialogDate")!!.requireView()
        // Taps the first child of the date picker's first column, then of the time picker's first
        // column. The year check below expects the saved time to be one year earlier.
        tap((date.findViewById<DateTimePicker>(R.id.picker).getChildAt(0) as NumberPicker).getChildAt(0))
        tap(date.findViewById(R.id.time_btn))
        tap((date.findViewById<DateTimePicker>(R.id.time_picker).getChildAt(0) as NumberPicker).getChildAt(0))
        tap(date.findViewById(R.id.done_btn))
        // The text shown after Done is kept to compare with the stored time.
        val shownTime = dialog.findViewById<TextView>(R.id.time_tv).text.toString()

        val animation = dialog.findViewById<LottieAnimationView>(R.id.lottie_view)
        // Save starts the animation, and the row is written only after idling, so rows() is still
        // empty right after the click.
        dialog.findViewById<View>(R.id.save_btn).performClick()
        assertTrue(animation.isAnimating)
        assertTrue(rows().isEmpty())
        Host.idle()

        val row = rows().single()
        assertEquals(listOf(100, 80, 69), listOf(row.systolic, row.diastolic, row.pluse))
        assertEquals(shownTime, convertTimestampToDate(row.time, "dd MMM yyyy,HH:mm"))
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) - 1, Calendar.getInstance().apply { timeInMillis = row.time }.get(Calendar.YEAR))
        // Only the tapped chip, child 1, is stored as selected.
        assertEquals(listOf(tag.findViewById<TextView>(R.id.tv_text).text.toString()), row.tags.filter { it.isSelected }.map { it.text })
        // A revenue log line for the finish placement shows that the full-screen ad after saving
        // ran.
        assertTrue(ShadowLog.getLogsForTag("Adjust").any { it.msg.startsWith("trackAdRevenue") && it.msg.endsWith("placement=finish") })
        // Saving from the tab opens RecordsActivity, then BloodHistoryActivity, and sets fromWhere
        // to BloodFragment.
        assertEquals(listOf(RecordsActivity::class.java.name, BloodHistoryActivity::class.java.name), started())
        assertEquals(BloodFragment::class.java, RecordsActivity.fromWhere)
    }

    @Test
    fun systolicBelowDiastolicCannotBeSaved() {
        openAddDialog()
        val save = dialog.findViewById<View>(R.id.save_btn)
        val animation = dialog.findViewById<View>(R.id.lottie_view)
        // Twenty-six steps up bring diastolic above systolic, which raises the toast, and save
        // must then not start the animation.
        repeat(26) { picker(R.id.diastolic_num_picker).up() }
        assertEquals("Please enter real and valid configData", ShadowToast.getTextOfLatestToast())
        save.touch()
        assertEquals(View.GONE, animation.visibility)

        // One step back down makes the reading valid and save clickable again.
        picker(R.id.diastolic_num_picker).down()
        assertTrue(save.isClickable)
    }

    @Test
    fun levelInfoAndTagsOpenFromTheDialog() {
        openAddDialog()
        // The level title opens the level info dialog, and its button closes it.
        dialog.findViewById<View>(R.id.level_title).tap()
        assertTrue(Dialogs.levelDialog!!.isShowing)
        Dialogs.levelDialog!!.findViewById<View>(R.id.btn).tap()
        assertFalse(Dialogs.levelDialog!!.isShowing)

        val chips = dialog.findViewById<DragFlowLayout>(R.id.drag_flowLayout)
        chips.getChildAt(0).tap()
        // add_btn opens TagsActivity, which must list bloodSet in order; main stops and restarts
        // meanwhile.
        leaveAndComeBack(controller, { dialog.findViewById<View>(R.id.add_btn).tap() }) { tags ->
            val shown = (tags as TagsActivity).binding.dragFlowLayout
            assertEquals(Const.Comm.bloodSet, (0 until shown.childCount).map { shown.getChildAt(it).findViewById<TextView>(R.id.tv_text).text.toString() })
        }
        // The chip picked before leaving must still be the only picked chip after coming back.
        assertEquals(Const.Comm.bloodSet.take(1), chips.pickedChips())
    }
}
