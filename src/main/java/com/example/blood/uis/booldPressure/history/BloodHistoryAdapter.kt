/*
 * Shows stored blood pressure readings in a RecyclerView, one row per BloodPressureItem, with
 * level text and color from LevelUtils, read-only tags, and edit and delete buttons. Data comes in
 * through setDataList. A delete removes the reading from the database on the application scope,
 * then on the main thread drops it from the list, runs the setDelteAfter callback if the list is
 * now empty, and rebinds every row. The last row hosts an ad slot that is requested through
 * BloodAdManager, which answers by calling showSmallBloodAd. showNav limits that request to one
 * per delete cycle.
 */
package com.example.blood.uis.booldPressure.history

import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.NonNull
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bloodsugar.healthapp.R
import com.example.blood.BloodApplication
import com.example.blood.bloodAd.BloodAdManager
import com.example.blood.bloodAd.adsss.BloodAdWrapper
import com.example.blood.bloodAd.callbackkkkk.SmallCallBack
import com.example.blood.entity.TestBean
import com.example.blood.ext.convertTimestampToDate
import com.example.blood.ext.gone
import com.example.blood.ext.inflate
import com.example.blood.ext.invisable
import com.example.blood.ext.setSingleClick
import com.example.blood.ext.visable
import com.example.blood.repository.room.BloodPressureItem
import com.example.blood.uis.booldPressure.BloodDialog
import com.example.blood.uis.dialogs.Dialogs
import com.example.blood.uis.weight.flowlayout.DragFlowLayout
import com.example.blood.utils.LevelUtils
import com.example.blood.utils.ToastUtils

import dragflow.DragAdapter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Acts as its own SmallCallBack, so the ad manager hands ad wrappers straight back to this
 * adapter.
 */
class BloodHistoryAdapter(var activity: AppCompatActivity) : RecyclerView.Adapter<BloodHistoryAdapter.BloodHistoryViewHolder>(), SmallCallBack {
    /**
     * Set by setDataList and replaced by a shorter copy after each delete.
     */
    private lateinit var bloodList: List<BloodPressureItem>
    /**
     * While true, the next bind of the last row requests an ad. That bind sets it to false, and
     * each delete sets it back to true.
     */
    private var showNav = true
    /**
     * Holds the most recent wrapper passed to showSmallBloodAd and stays null until the first one
     * arrives.
     */
    private var bloodAdWrapper: BloodAdWrapper? = null
    /**
     * Must be set through setDelteAfter before a delete empties the list, because reading an unset
     * lateinit throws.
     */
    private lateinit var block: () -> Unit

    /**
     * Replaces the whole list and rebinds all rows without diffing.
     */
    fun setDataList(list: List<BloodPressureItem>) {
        bloodList = list
        notifyDataSetChanged()
    }

    fun setDelteAfter(block: () -> Unit) {
        this.block = block
    }

    inner class BloodHistoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val timeTv = view.findViewById<TextView>(R.id.time_tv)
        val dataTv = view.findViewById<TextView>(R.id.data_tv)
        val data1Tv = view.findViewById<TextView>(R.id.data1_tv)
        val pluseTv = view.findViewById<TextView>(R.id.pulse_tv)
        val levelTv = view.findViewById<TextView>(R.id.level_tv)
        val levelColor = view.findViewById<View>(R.id.level_color)
        val editBtn = view.findViewById<ImageView>(R.id.edit_btn)
        val deleteBtn = view.findViewById<ImageView>(R.id.delete_btn)
        val detailParent = view.findViewById<ConstraintLayout>(R.id.detailParent)
        val tagsLayout = view.findViewById<DragFlowLayout>(R.id.tags_layout)
        val adLayout = view.findViewById<FrameLayout>(R.id.ad_layout)
    }

    /**
     * The database delete runs off the main thread, and the list and view changes run on Main
     * afterwards. For example, deleting one item from 3 leaves 2 and skips block. Deleting the
     * last remaining item leaves 0 and runs block.
     */
    private fun deleteItem(item: BloodPressureItem) {
        BloodApplication.appScope.launch {
            BloodApplication.db.pressureDao().delete(item)
            withContext(Dispatchers.Main) {
                ToastUtils.showText("Delete Success")
                bloodList = bloodList.toMutableList().apply { remove(item) }
                if (bloodList.isEmpty()) {
                    block()
                }
                showNav = true
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Returns 0 before setDataList has run, so the adapter can be attached before any data exists.
     */
    override fun getItemCount(): Int {
        return if (!this::bloodList.isInitialized) {
            0
        } else bloodList.size
    }

    override fun onBindViewHolder(holder: BloodHistoryViewHolder, position: Int) {
        val item = bloodList[position]
        holder.timeTv.text = convertTimestampToDate(item.time, "MMM dd yyyy,HH:mm")
        holder.dataTv.text = item.systolic.toString()
        holder.data1Tv.text = item.diastolic.toString()
        holder.pluseTv.text = "${item.pluse}BPM"
        holder.levelTv.text = LevelUtils.getLevel(item.systolic, item.diastolic)
        holder.levelColor.setBackgroundResource(
            LevelUtils.getLevelColorDraw(
                item.systolic,
                item.diastolic
            )
        )
        // A recycled row shows only its own tags: no tags or a blank first tag hide the layout.
        if (item.tags.isNotEmpty()) {
            // Only the first tag's text is checked. If it is blank, the whole layout is hidden,
            // even when later tags have text.
            if (item.tags.first().text.isNotEmpty()) {
                holder.tagsLayout.visable()
                // Each TestBean is stored in its view's tag in onBindData, so getData can read the
                // same object back.
                holder.tagsLayout.setDragAdapter(object : DragAdapter<TestBean>() {
                    override fun getItemLayoutId(): Int {
                        return R.layout.item_tag
                    }

                    @NonNull
                    override fun getData(itemView: View): TestBean {
                        return itemView.tag as TestBean
                    }

                    override fun onBindData(itemView: View, dragState: Int, data: TestBean) {
                        itemView.tag = data
                        (itemView.findViewById<View>(R.id.tag_tv) as TextView).text = data.text
                    }
                })
                holder.tagsLayout.dragItemManager.addItems(item.tags)
                // Turns dragging off, so the tags only display and cannot be rearranged.
                holder.tagsLayout.setDraggable(false)
            } else {
                holder.tagsLayout.invisable()
            }
        } else holder.tagsLayout.invisable()
        holder.editBtn.setSingleClick {
            val dialog = BloodDialog()
            // Rebinds every row once the dialog's callback runs, so edits to the item become
            // visible.
            dialog.showDialog(activity.supportFragmentManager, item) {
                notifyDataSetChanged()
            }
        }
        holder.deleteBtn.setSingleClick {
            // deleteItem runs only after the user confirms in the delete dialog.
            Dialogs.showDeleteDialog(activity) {
                deleteItem(item)
            }
        }
        holder.detailParent.animation = AnimationUtils.loadAnimation(
            holder.itemView.context,
            R.anim.translate_x
        )

        // A recycled row that showed the ad hides it again.
        if (position != bloodList.size - 1) holder.adLayout.gone()
        // Request and show the ad once, below the last item
        if (showNav && position == bloodList.size - 1) {
            showNav = false
            // Registers this adapter before the request, so the reply reaches showSmallBloodAd.
            BloodAdManager.setSmallAdListener(this)
            BloodAdManager.getBloodAdFromPool("home")
            holder.adLayout.visable()
            // Uses the wrapper an earlier showSmallBloodAd call stored; while none has arrived this
            // does nothing.
            bloodAdWrapper?.showBloodAd(activity, holder.adLayout, R.layout.ad_layout_bottom)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BloodHistoryViewHolder {
        return BloodHistoryViewHolder(R.layout.item_pressure_history.inflate(parent))
    }

    /**
     * Only stores the wrapper and triggers no rebind. The ad appears on a later bind of the last
     * row while showNav is true.
     */
    override fun showSmallBloodAd(bloodAdWrapper: BloodAdWrapper) {
        this.bloodAdWrapper = bloodAdWrapper
    }
}
