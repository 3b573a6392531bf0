/*
 * Shows stored blood sugar readings as rows of a RecyclerView, each with time, value and unit,
 * state, a level text and color, optional tags, and edit and delete buttons. The list arrives
 * through setDataList, and until then the adapter reports no rows. Editing opens SugarDialog and
 * rebinds every row afterwards. Deleting runs on the application coroutine scope, removes the
 * reading from the database and then from the in-memory list on the main thread, and calls the
 * setDelteAfter callback once the list becomes empty. When the last row is bound, a small ad is
 * requested and the adapter receives it through the SmallCallBack method; the showNav flag limits
 * this to once until a delete resets it.
 */
package com.example.blood.uis.booldSugar.history

import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Checkable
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
import com.example.blood.ext.clickTime
import com.example.blood.ext.gone
import com.example.blood.ext.inflate
import com.example.blood.ext.invisable
import com.example.blood.ext.visable
import com.example.blood.repository.room.BloodSugarItem
import com.example.blood.uis.booldSugar.SugarDialog
import com.example.blood.uis.dialogs.Dialogs
import com.example.blood.uis.weight.flowlayout.DragFlowLayout
import com.example.blood.utils.LevelUtils
import com.example.blood.utils.ToastUtils

import dragflow.DragAdapter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SugarHistoryAdapter(var activity: AppCompatActivity) :
    RecyclerView.Adapter<SugarHistoryAdapter.SugarHistoryViewHolder>(), SmallCallBack {

    /**
     * Holds the callback from setDelteAfter; deleteItem calls it when the list empties, so
     * setDelteAfter must run before such a delete or reading the uninitialized lateinit throws.
     */
    private lateinit var block: () -> Unit
    /**
     * Always replaced with a new list, never changed in place; onBindViewHolder can read it
     * unchecked because rows exist only after it is set.
     */
    private lateinit var sugarList: List<BloodSugarItem>
    private var bloodAdWrapper: BloodAdWrapper? = null
    /**
     * Stays true until the last row has requested an ad; only deleteItem sets it back to true.
     */
    private var showNav = true

    override fun getItemCount(): Int {
        // Returns zero rows before setDataList has been called.
        return if (::sugarList.isInitialized) sugarList.size else 0
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SugarHistoryViewHolder {
        return SugarHistoryViewHolder(
            R.layout.item_pressure_history.inflate(
                parent
            )
        )
    }

    override fun onBindViewHolder(holder: SugarHistoryViewHolder, position: Int) {
        val item = sugarList[position]
        holder.timeTv.text = convertTimestampToDate(item.time, "MMM dd yyyy,HH:mm")

        // Keeps one decimal place with the default locale, so 7.25 becomes "7.3" and 98 becomes
        // "98.0".
        holder.dataTv.text =
            String.format("%.1f", item.value)
        holder.data1Tv.setTextSize(12F)
        holder.data1Tv.setTextColor(activity.getResources().getColor(R.color.gray))
        val unit = item.unit
        // A unit of 0 means mg/dL; every other value is shown as mmol/L.
        val unitStr = if (unit == 0) "mg/dL" else "mmol/L"
        holder.data1Tv.text = unitStr
        holder.pluseTv.text = item.state
        // The level text and the color drawable come from the same value, state index and unit, so
        // the two always agree.
        holder.levelTv.text = LevelUtils.getSugarLevel(
            item.value,
            LevelUtils.getSugarStateIndex(item.state),
            item.unit
        )
        holder.levelColor.setBackgroundResource(
            LevelUtils.getSugarLevelColorDraw(
                item.value,
                LevelUtils.getSugarStateIndex(item.state),
                item.unit
            )
        )

        if (item.tags.isNotEmpty()) {
            // Tags are rendered only when the first tag has text. Otherwise, as with no tags, the
            // tag area is made invisible.
            if (item.tags.get(0).text.length > 0) {
                holder.tagsLayout.visable()
                holder.tagsLayout.setDragAdapter(object :
                    DragAdapter<TestBean>() {

                    override fun getItemLayoutId(): Int {
                        return R.layout.item_tag
                    }

                    @NonNull
                    override fun getData(itemView: View): TestBean {
                        return itemView.tag as TestBean
                    }

                    override fun onBindData(
                        itemView: View,
                        state: Int,
                        data: TestBean
                    ) {
                        //bind data to item
                        itemView.tag = data
                        val tagTv = itemView.findViewById<View>(R.id.tag_tv) as TextView;
                        tagTv.text = data.text
                    }

                })
                holder.tagsLayout.dragItemManager.addItems(item.tags)
                // Tags are only displayed here; dragging is turned off.
                holder.tagsLayout.setDraggable(false)
            } else {
                holder.tagsLayout.invisable()
            }
        } else holder.tagsLayout.invisable()
        holder.editBtn.setOnClickListener {
            val cur = System.currentTimeMillis();
            // Debounces the button: after a click accepted at 0 ms, a click at 600 ms is ignored
            // and one at 1200 ms is accepted. A Checkable view always passes.
            if (cur - it.clickTime > 1000 || it is Checkable) {
                it.clickTime = cur
                val sugarDialog = SugarDialog()
                sugarDialog.showDialog(
                    activity.supportFragmentManager,
                    item,
                    {
                        // Rebinds every row once the dialog reports a change.
                        notifyDataSetChanged()
                    },
                )
            }
        }
        holder.deleteBtn.setOnClickListener {
            val cur = System.currentTimeMillis();
            if (cur - it.clickTime > 1000 || it is Checkable) {
                it.clickTime = cur
                // The item is deleted only after the user confirms in the dialog.
                Dialogs.showDeleteDialog(activity) {
                    deleteItem(item)
                }
            }
        }
        // Gives the row's detail area the translate animation each time the row is bound.
        holder.detailParent.setAnimation(
            AnimationUtils.loadAnimation(holder.itemView.context, R.anim.translate_x)
        )
        // A recycled row that showed the ad hides it again.
        if (position != sugarList.size - 1) holder.adLayout.gone()
        // Once the ad has been requested, later binds skip all ad handling.
        if (!showNav) return
        if (position == sugarList.size - 1) {
            showNav = false
            // The listener is registered before the pool request so that showSmallBloodAd can hand
            // the wrapper to this adapter.
            BloodAdManager.setSmallAdListener(this)
            BloodAdManager.getBloodAdFromPool("home")
            holder.adLayout.visable()
            // bloodAdWrapper is set only through showSmallBloodAd. While it is still null, nothing
            // is drawn here, even though adLayout is already visible.
            bloodAdWrapper?.showBloodAd(
                activity, holder.adLayout,
                R.layout.ad_layout_bottom
            )
        }
    }

    /**
     * Inner class whose views are looked up once, when the holder is created, and then reused on
     * every bind.
     */
    inner class SugarHistoryViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val timeTv = itemView.findViewById<TextView>(R.id.time_tv)
        val dataTv = itemView.findViewById<TextView>(R.id.data_tv)
        val data1Tv = itemView.findViewById<TextView>(R.id.data1_tv)
        val pluseTv = itemView.findViewById<TextView>(R.id.pulse_tv)
        val levelTv = itemView.findViewById<TextView>(R.id.level_tv)
        val levelColor = itemView.findViewById<View>(R.id.level_color)
        val editBtn = itemView.findViewById<ImageView>(R.id.edit_btn)
        val deleteBtn = itemView.findViewById<ImageView>(R.id.delete_btn)
        val detailParent = itemView.findViewById<ConstraintLayout>(R.id.detailParent)
        val tagsLayout = itemView.findViewById<DragFlowLayout>(R.id.tags_layout)
        val adLayout = itemView.findViewById<FrameLayout>(R.id.ad_layout)
    }

    /**
     * Replaces the whole list and rebinds everything; showNav is not reset here.
     */
    fun setDataList(list: List<BloodSugarItem>) {
        this.sugarList = list
        notifyDataSetChanged()
    }

    override fun showSmallBloodAd(bloodAdWrapper: BloodAdWrapper) {
        // Only stores the wrapper. It is drawn the next time the last row is bound while showNav
        // is true.
        this.bloodAdWrapper = bloodAdWrapper
    }

    fun deleteItem(item: BloodSugarItem) {
        // The database delete runs on the application scope, and the list and UI updates switch to
        // the main thread afterwards.
        BloodApplication.appScope.launch {
            BloodApplication.db.sugarDao().delete(item);
            withContext(Dispatchers.Main) {
                ToastUtils.showText("Delete Success")
                // Copies the list and removes the first element equal to the item, then assigns
                // the copy, so the list passed to setDataList is left unchanged.
                val list = sugarList.toMutableList()
                list.remove(item)
                sugarList = list
                if (sugarList.isEmpty()) {
                    block()
                }
                // Lets the row that is now last request and show the ad again.
                showNav = true
                notifyDataSetChanged()
            }
        }
    }


    /**
     * Stores the callback that deleteItem runs when the last reading has been deleted.
     */
    fun setDelteAfter(function: () -> Unit) {
        block = function
    }
}
