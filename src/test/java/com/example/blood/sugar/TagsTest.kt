/*
 * Follows the tag editor opened from the sugar dialog. It starts with the default sugar set,
 * ignores an empty tag, adds a new tag at the front, removes one by its close icon, reorders by
 * long-press then move and up, and saves on back. Sugar tags are stored as type 1, and type 0
 * keeps the blood set. Opened for BloodDialog, the editor shows the blood set.
 */
package com.example.blood.sugar

import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import com.bloodsugar.healthapp.R
import com.example.blood.AppTest
import com.example.blood.Const
import com.example.blood.Host
import com.example.blood.entity.TestBean
import com.example.blood.uis.booldPressure.BloodDialog
import com.example.blood.uis.comm.TagsActivity
import com.example.blood.uis.dialogs.Dialogs
import org.junit.Assert.assertEquals
import org.junit.Test

class TagsTest : AppTest() {

    /**
     * Reads the drag manager's items, which follow the data order rather than the child views.
     */
    private fun TagsActivity.shown() = binding.dragFlowLayout.dragItemManager.getItems<TestBean>().map { it.text }

    private fun TagsActivity.addTag(text: String) {
        binding.addTagsBtn.performClick()
        Dialogs.addTagDialog!!.findViewById<EditText>(R.id.content_tv).setText(text)
        Dialogs.addTagDialog!!.findViewById<View>(R.id.add_btn).performClick()
    }

    @Test
    fun sugarDialogTagsAreAddedDeletedReorderedAndSavedOnBack() {
        openSugarDialog().binding.addBtn.performClick()
        val tags = Host.followActivity() as TagsActivity
        Host.idle(100)
        assertEquals(Const.Comm.sugarSet, tags.shown())

        tags.addTag("")
        assertEquals(Const.Comm.sugarSet, tags.shown())
        tags.addTag("Fasting")
        val flow = tags.binding.dragFlowLayout
        // With Fasting at position 0, child 1 is the first default tag.
        flow.getChildAt(1).findViewById<View>(R.id.iv_close).performClick()
        assertEquals(listOf("Fasting", "Uncomfortable", "Oral medication"), tags.shown().take(3))

        // Idling lets layout run, so the children's left and top are valid for the drag target.
        Host.idle(100)
        val target = flow.getChildAt(2)
        // The long click starts dragging Fasting, which is dropped at child 2's centre and ends up
        // third.
        flow.getChildAt(0).performLongClick()
        flow.touch(MotionEvent.ACTION_MOVE, target.left + target.width / 2f, target.top + target.height / 2f)
        flow.touch(MotionEvent.ACTION_UP, target.left + target.width / 2f, target.top + target.height / 2f)
        val order = listOf("Uncomfortable", "Oral medication", "Fasting", "Insulin", "Pregnant", "Lactation", "During period")
        assertEquals(order, tags.shown())

        tags.binding.topBar.backBtn.performClick()
        until("the tags saved") { db { tagDao().getTagByType(1)[0].tags } == order }
        assertEquals(Const.Comm.bloodSet, db { tagDao().getTagByType(0)[0].tags })

        // fromWhere is static and has to be set before the launch that reads it.
        TagsActivity.fromWhere = BloodDialog::class.java
        val pressure = Host.launch(TagsActivity::class.java)
        Host.idle(100)
        assertEquals(Const.Comm.bloodSet, pressure.shown())
    }
}
