/*
 * Drives the Sugar tab's add dialog through Robolectric: unit choice, value entry, measuring
 * state, date, tags and save. pickUnit opens the unit dialog and clicks one of its rows. type sets
 * the text, then idles long enough for the field's delayed rewriting to land, and returns what the
 * field finally shows. The tests check the saved rows, the activities started after saving, the
 * value limits and the unit conversion, including under a German locale.
 */
package com.example.blood.sugar

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bloodsugar.healthapp.R
import com.example.blood.AppTest
import com.example.blood.Host
import com.example.blood.app.leaveAndComeBack
import com.example.blood.app.pickedChips
import com.example.blood.app.tap
import com.example.blood.ext.convertTimestampToDate
import com.example.blood.uis.booldSugar.SugarDialog
import com.example.blood.uis.booldSugar.SugarFragment
import com.example.blood.uis.booldSugar.SugarRangeActivity
import com.example.blood.uis.booldSugar.history.SugarHistoryActivity
import com.example.blood.uis.comm.RecordsActivity
import com.example.blood.uis.dialogs.DialogDate
import com.example.blood.uis.dialogs.Dialogs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import java.util.Calendar
import java.util.Locale

class SugarDialogTest : AppTest() {

    /**
     * row is a view id inside the unit dialog, R.id.mm or R.id.mg.
     */
    private fun SugarDialog.pickUnit(row: Int) {
        binding.unit.performClick()
        Dialogs.unitDialog!!.findViewById<View>(row).performClick()
    }

    private fun SugarDialog.type(text: String): String {
        binding.editSugar.setText(text)
        // Idles 3000 ms of looper time so the field's delayed rounding and clamping have run
        // before it is read back.
        Host.idle(3000)
        return binding.editSugar.text.toString()
    }

    @Test
    fun addReadingFromTheSugarTab() {
        // A 99 mg/dL row (unit 0) from yesterday. After the save it reads back as 5.5 with unit 1
        // (99 / 18 = 5.5), so saving in mmol/L also converts earlier rows.
        val yesterday = System.currentTimeMillis() - 86_400_000L
        db { sugarDao().insertAll(sugar(99f, time = yesterday)) }
        val dialog = openSugarDialog()
        val b = dialog.binding

        dialog.pickUnit(R.id.mm)
        assertEquals("mmol/L", b.unit.text)
        assertEquals("7.2", dialog.type("7.2"))
        // 7.2 mmol/L is Diabetes under Default (7.0 and above). After eating(1h) moves it to
        // Normal, because that state's normal band runs up to 7.8.
        assertEquals("Diabetes", b.levelTitle.text)

        b.stateText.performClick()
        Host.idle(100)
        // Row 3 of the state list is After eating(1h). row scrolls it into view before clicking.
        Dialogs.stateDialog!!.findViewById<RecyclerView>(R.id.recycler_view).row(3).performClick()
        assertEquals("After eating(1h)", b.stateText.text)
        assertEquals("Normal", b.levelTitle.text)

        b.timeText.performClick()
        Host.idle()
        val date = dialog.mActivity.supportFragmentManager.findFragmentByTag("dialogDate") as DialogDate
        // The picker's first child group is the year column. Tapping that column's first child
        // picks the previous year, as the next assertion checks.
        val year = date.requireView().findViewById<ViewGroup>(R.id.picker).getChildAt(0) as ViewGroup
        tap(year.getChildAt(0))
        tap(date.requireView().findViewById(R.id.done_btn))
        val picked = Calendar.getInstance().apply { timeInMillis = dialog.time }
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) - 1, picked.get(Calendar.YEAR))
        assertEquals(convertTimestampToDate(dialog.time, "dd MMM yyyy,HH:mm"), b.timeText.text)

        val chips = b.dragFlowLayout
        chips.getChildAt(0).performClick()
        chips.getChildAt(5).performClick()
        // Chip picks must survive a visit to the range screen (opened by bgViewTop1) and the
        // return from it.
        leaveAndComeBack(sugarMain, { b.bgViewTop1.performClick() })
        assertEquals(listOf("Feeling good", "Lactation"), chips.pickedChips())
        chips.getChildAt(5).performClick()
        assertEquals(listOf("Feeling good"), chips.pickedChips())
        b.saveBtn.performClick()
        until("the reading saved") { db { sugarDao().getAll() }.size == 2 }
        val rows = db { sugarDao().getAll() }.sortedBy { it.id }
        assertEquals(listOf(5.5f to 1, 7.2f to 1), rows.map { it.value to it.unit })
        assertEquals("After eating(1h)", rows[1].state)
        assertEquals(dialog.time, rows[1].time)
        assertEquals(listOf("Feeling good"), rows[1].tags.map { it.text })
        // startedActivity yields the newest start first, so the history screen was started after
        // RecordsActivity.
        assertEquals(SugarHistoryActivity::class.java.name, startedActivity())
        assertEquals(RecordsActivity::class.java.name, startedActivity())
        assertEquals(SugarFragment::class.java, RecordsActivity.fromWhere)
    }

    @Test
    fun valueFieldIsNormalisedAndKeptInTheUnitsRange() {
        val dialog = openSugarDialog()
        // In mg/dL: "99" gains ".0", "120.4.5" keeps only its first decimal part, "100.55" becomes
        // 100.5, 700 is held to 630 with a toast, and 5 is raised to 18. An empty field leaves
        // value at 80. In mmol/L, 0.5 is raised to 1.0. The limits match across units: 18 / 18 = 1
        // and 630 / 18 = 35.
        assertEquals("99.0", dialog.type("99"))
        assertEquals("120.4", dialog.type("120.4.5"))
        assertEquals("100.5", dialog.type("100.55"))
        assertEquals(100.5f, dialog.value)
        assertEquals("630.0", dialog.type("700"))
        assertTrue(ShadowToast.showedToast("Please enter a valuable number"))
        assertEquals("18.0", dialog.type("5"))
        dialog.type("")
        assertEquals(80f, dialog.value)
        dialog.pickUnit(R.id.mm)
        assertEquals("1.0", dialog.type("0.5"))
        assertEquals(1f, dialog.value)
    }

    @Test
    fun unitSwitchConvertsTheValue() {
        val dialog = openSugarDialog()
        // 120 mg/dL shows as 6.7 mmol/L (120 / 18 ≈ 6.67). Picking mmol/L again leaves it as is.
        // Going back gives 6.7 × 18 = 120.6, not 120, so the conversion starts from the rounded
        // text. An empty field then converts as 4.4 (80 / 18 ≈ 4.44).
        dialog.type("120")
        dialog.pickUnit(R.id.mm)
        assertEquals("6.7", dialog.binding.editSugar.text.toString())
        dialog.pickUnit(R.id.mm)
        assertEquals("6.7", dialog.binding.editSugar.text.toString())
        dialog.pickUnit(R.id.mg)
        assertEquals("mg/dL", dialog.binding.unit.text)
        assertEquals("120.6", dialog.binding.editSugar.text.toString())
        dialog.binding.editSugar.setText("")
        dialog.pickUnit(R.id.mm)
        assertEquals("4.4", dialog.binding.editSugar.text.toString())

        val locale = Locale.getDefault()
        // Under Locale.GERMANY the decimal separator is a comma. The test checks that the field
        // still shows "79.2" with a dot (4.4 × 18) and that value parses it. The default locale is
        // JVM-wide, so finally restores it to keep it from leaking into later tests.
        Locale.setDefault(Locale.GERMANY)
        try {
            dialog.pickUnit(R.id.mg)
            Host.idle(3000)
            assertEquals("79.2", dialog.binding.editSugar.text.toString())
            assertEquals(79.2f, dialog.value)
            dialog.pickUnit(R.id.mm)
            Host.idle(3000)
            assertEquals(4.4f, dialog.value)
        } finally {
            Locale.setDefault(locale)
        }
    }

    @Test
    fun rangeTableShowsTheUnitInUse() {
        val dialog = openSugarDialog()
        var title = ""
        // Clicks the link and follows the SugarRangeActivity it starts. It stores that screen's
        // title in the captured title, then returns a function that reads the five columns of row
        // i.
        fun openedTable(link: View): (Int) -> List<String> {
            link.performClick()
            val range = Host.followActivity() as SugarRangeActivity
            Host.idle(100)
            title = range.binding.actionBar.titleTv.text.toString()
            return { i ->
                listOf(R.id.title_tv, R.id.low_tv, R.id.normal_tv, R.id.pre_tv, R.id.diabetes_tv)
                    .map { range.binding.recyclerView.row(i).findViewById<TextView>(it).text.toString() }
            }
        }
        val mg = openedTable(dialog.binding.bgViewTop1)
        assertEquals("Edit Range(mg/dL)", title)
        assertEquals(listOf("Default", "<72.0", "72.0 - 99.0", "99.0 - 126.0", "≥126.0"), mg(0))
        // Row 3 of the mg/dL table is After eating(1h), with edges 72, 140 and 153. Row 4 of the
        // mmol/L table is After eating(2h), with edges 4, 4.7 and 7.
        assertEquals(listOf("After eating(1h)", "<72.0", "72.0 - 140.0", "140.0 - 153.0", "≥153.0"), mg(3))
        dialog.pickUnit(R.id.mm)
        val mmol = openedTable(dialog.binding.bgViewTop2)
        assertEquals("Edit Range(mmol/L)", title)
        assertEquals(listOf("Default", "<4.0", "4.0 - 5.5", "5.5 - 7.0", "≥7.0"), mmol(0))
        assertEquals(listOf("After eating(2h)", "<4.0", "4.0 - 4.7", "4.7 - 7.0", "≥7.0"), mmol(4))
    }
}
