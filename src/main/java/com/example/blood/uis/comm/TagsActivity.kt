/*
 * Shows one type of saved tags as draggable chips, lets the user add, reorder and delete them, and
 * writes the result back to the database on leaving. The companion field fromWhere picks the type:
 * 0 for BloodDialog, 1 for SugarDialog. Tags load on the IO dispatcher and fill the layout on
 * Main. The add, drag and delete handlers each mirror their change into the shared mTagList, which
 * saveTags persists when the back button or back press is used.
 */
package com.example.blood.uis.comm

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.ui.binding.TagsBinding
import com.bloodsugar.healthapp.R
import com.example.blood.BloodApplication
import com.example.blood.entity.TestBean
import com.example.blood.repository.room.TagsItem
import com.example.blood.uis.base.BaseActivity
import com.example.blood.uis.booldPressure.BloodDialog
import com.example.blood.uis.booldSugar.SugarDialog
import com.example.blood.uis.dialogs.Dialogs
import com.example.blood.uis.weight.flowlayout.DragFlowLayout
import com.example.blood.uis.weight.flowlayout.DragItemClickListener
import dragflow.DragAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TagsActivity : BaseActivity<TagsBinding>(TagsBinding::inflate) {
    /**
     * Set only by the IO load. Every edit handler writes into its tags, so saveTags persists
     * whatever the layout currently shows.
     */
    lateinit var mTagList: TagsItem
    /**
     * Saving is launched before super, so the update is queued before the activity finishes.
     */
    override fun onBackPressed() {
        saveTags()
        super.onBackPressed()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.topBar.titleTv.text = "Tags"
        binding.topBar.backBtn.setOnClickListener {
            saveTags()

            finish()
        }
        // Load the tag set for the calling dialog off the main thread, then show it
        lifecycleScope.launch(Dispatchers.IO) {
            val list = ArrayList<TestBean>()
            // Uses the first row of the matching type. If fromWhere is neither dialog class, the
            // list stays empty and mTagList stays unset.
            if (fromWhere == BloodDialog::class.java) {
                mTagList = BloodApplication.db.tagDao().getTagByType(0)[0]
                mTagList.tags.forEach {
                    list.add(TestBean(it))
                }

            } else if (fromWhere == SugarDialog::class.java) {
                mTagList = BloodApplication.db.tagDao().getTagByType(1)[0]
                mTagList.tags.forEach {
                    list.add(TestBean(it))
                }
            }
            withContext(Dispatchers.Main){
                binding.dragFlowLayout.dragItemManager.setItems(list)
            }

        }

        binding.addTagsBtn.setOnClickListener {
            Dialogs.showAddTagDialog(this) {
                // Inserting at index 0 in both the layout and mTagList keeps the two lists in the
                // same order.
                binding.dragFlowLayout.dragItemManager.addItem(0, TestBean(it))
                mTagList.tags.add(0, it)
            }
        }
        // After a drag, the texts are copied in layout order into a fresh list that replaces
        // mTagList.tags. For example, chips A,B,C dragged to B,A,C gives tags [B,A,C].
        binding.dragFlowLayout.setOnDragStateChangeListener(DragFlowLayout.OnDragStateChangeListener { dragFlowLayout, dragState ->
            val list = ArrayList<String>()
            val listTemp = binding.dragFlowLayout.dragItemManager.getItems<TestBean>()
            for (i in listTemp) {
                list.add(i.text)
                mTagList.tags = list
            }
        })
        binding.dragFlowLayout.setOnItemClickListener(object : DragItemClickListener(R.id.iv_close) {

            // Removal is by text, so when two tags share a text, only the first equal one is
            // removed.
            override fun onDeleteSuccess(dfl: DragFlowLayout, child: View, data: Any) {
                data as TestBean
                mTagList.tags.remove(data.text)
            }
        })
        binding.dragFlowLayout.setDragAdapter(object : DragAdapter<TestBean>() {

            override fun getItemLayoutId(): Int = R.layout.item_drag_flow

            // Reads back the bean that onBindData stored in the view's tag.
            override fun getData(itemView: View): TestBean {
                return itemView.tag as TestBean
            }

            override fun onBindData(
                itemView: View,
                dragState: Int,
                data: TestBean
            ) {
                itemView.tag = data
                val textView = itemView.findViewById(R.id.tv_text) as TextView
                textView.text = data.text
                // The delete icon is hidden while the layout is not draggable (idle) or for
                // non-draggable items; INVISIBLE keeps the chip's width unchanged.
                itemView.findViewById<View>(R.id.iv_close).visibility =
                    if (dragState == DragFlowLayout.DRAG_STATE_IDLE || !data.draggable)
                        View.INVISIBLE
                    else
                        View.VISIBLE
            }
        })
        binding.dragFlowLayout.setDraggable(true)
        binding.dragFlowLayout.refresh()
    }

    private fun saveTags() {
        // Left before the tag set has loaded: there is nothing to save.
        if (!this::mTagList.isInitialized) return
        // Runs on the application's scope rather than lifecycleScope, which is cancelled when the
        // activity is destroyed right after this call.
        BloodApplication.appScope.launch {
            val dao = BloodApplication.db.tagDao()
            dao.update(mTagList)
        }
    }

    companion object {
        /**
         * Read only by the IO load in onCreate, and defaults to the blood dialog's tag type.
         */
        var fromWhere: Class<*> = BloodDialog::class.java
    }
}
