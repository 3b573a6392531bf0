/*
 * Collects one blood pressure reading (systolic, diastolic, pulse, time and tags) in a bottom
 * sheet and saves it, either as a new record or as an update to a record passed to showDialog.
 * Number pickers feed the three values, and each blood pressure change calls checkDataSafe to
 * recolour the level readout and to allow or block the save button. Saving shows a Lottie
 * animation, and the animation's end listener does the database write, then either tries an
 * interstitial ad through BloodAdManager (new record) or opens the history screen (edit). Tags are
 * reloaded from the database on every onStart and kept in selectedTagList, which the chip
 * listener, onBindData and both database writes share.
 */
package com.example.blood.uis.booldPressure

import android.animation.Animator
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.NonNull
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.bloodsugar.healthapp.R
import com.example.blood.BloodApplication
import com.example.blood.bloodAd.BloodAdManager
import com.example.blood.bloodAd.adsss.BloodAdWrapper
import com.example.blood.bloodAd.callbackkkkk.HugeBloodCallBack
import com.example.blood.entity.TestBean
import com.example.blood.event.GuiderEvent
import com.example.blood.ext.convertTimestampToDate
import com.example.blood.ext.gone
import com.example.blood.ext.getScreenHeight
import com.example.blood.ext.setSingleClick
import com.example.blood.ext.getSp
import com.example.blood.ext.visable
import com.example.blood.repository.room.BloodPressureItem
import com.example.blood.uis.booldPressure.history.BloodHistoryActivity
import com.example.blood.uis.comm.RecordsActivity
import com.example.blood.uis.comm.TagsActivity
import com.example.blood.uis.dialogs.DialogDate
import com.example.blood.uis.dialogs.Dialogs
import com.example.blood.uis.weight.flowlayout.DragFlowLayout
import com.example.blood.uis.weight.flowlayout.DragItemClickListener
import com.example.blood.utils.LevelUtils
import com.example.blood.utils.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.analytics.ktx.ParametersBuilder
import app.ui.binding.BloodPressureDialogBinding
import dragflow.DragAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

/**
 * 对施压的编辑还有否
 */
class BloodDialog: BottomSheetDialogFragment(), HugeBloodCallBack {

    /**
     * Starting values; showDialog overwrites them before the view is built, and the pickers later
     * clamp them to their ranges.
     */
    private var systolicData = 100 //收缩压数字
    private var diastolicData = 75 //舒张压 数字
    /**
     * Pulse only reaches the pickers and the saved record; checkDataSafe never reads it.
     */
    private var pluse = 70
    /**
     * Null means a new reading and non-null means an edit; the animation end listener picks insert
     * or update from this.
     */
    private var bloodItem: BloodPressureItem? = null
    /**
     * Taken in onCreate and used by the ad callbacks and onClose to start activities.
     */
    private lateinit var mActivity: FragmentActivity

    /**
     * Set only by the edit overload of showDialog and run on the main thread after the update
     * finishes.
     */
    var block: (() -> Unit)? = null


    /**
     * Runs once, on the first save ever, while the "blood_first_user" preference is still true.
     */
    private var guiderBlock: (() -> Unit)? = null

    /**
     * Defaults to now; replaced by the edited record's time or by the date dialog.
     */
    var time = System.currentTimeMillis()

    /**
     * Tags saved with the reading; entries are matched by text, not by identity, because chips are
     * rebuilt as new beans on each onStart.
     */
    private var selectedTagList: MutableList<TestBean> = mutableListOf()
    /**
     * Every tag of the type-0 group, refilled on each onStart and handed to the flow layout.
     */
    private var testBean = arrayListOf<TestBean>()
    /**
     * For example, systolic 90 with diastolic 95 shows the toast and makes the save button
     * unclickable; 120 with 80 makes it clickable again.
     */
    private fun checkDataSafe() {
        if (systolicData < diastolicData) {
            ToastUtils.showText("Please enter real and valid configData")
        }
        binding.saveBtn.isClickable = systolicData >= diastolicData
        // The level colour is applied to the title, the bar and both pickers' selected text, so
        // all of them show the same level.
        val color = LevelUtils.getLevelColor(systolicData, diastolicData)
        val i = LevelUtils.getLevelIndex(systolicData, diastolicData)
        binding.viewBar.setLongestLevelIndex(i)
        binding.levelTitle.setTextColor(color)
        val word=LevelUtils.getLevel(systolicData, diastolicData)

        binding.levelTitle.setText(word)
        binding.pressureDetail.setText(LevelUtils.getLevelRange(systolicData, diastolicData))
        binding.levelIcon.setImageBitmap(LevelUtils.getLevelBitmap(word))

        binding.systolicNumPicker.selectedTextColor=color
        binding.diastolicNumPicker.selectedTextColor=color


    }


    /**
     * 是否允许点击插屏
     */
    companion object {
        /**
         * Kept in the companion object, so it is shared by every instance; the save click sets it
         * to true and letMeShowInt reads it.
         */
        var canShowInt: Boolean = true
    }


    /**
     * Stops repeated save taps within one showing; onStart sets it back to true.
     */
    var isClickAble = true

    /**
     * 初始化一些东西
     */
    private fun initSomething() {
        // Cleared first because onCreateView can run again for the same fragment.
        selectedTagList.clear()
        // An edited record starts with the tags it has stored as selected.
        bloodItem?.tags?.let { tags -> selectedTagList.addAll(tags.filter { it.isSelected }) }
        // Hidden until save is tapped; the database write happens only when this animation ends.
        binding.lottieView.gone()
        binding.lottieView.setAnimation("anim/add/save_blood_pressure.json")
        binding.lottieView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // The flag defaults to true, so a missing key counts as a first-time user, and it
                // is written as false before the guide callback and event fire.
                if (getSp().getBoolean("blood_first_user",true)){
                    getSp().edit().apply {
                        putBoolean("blood_first_user",false)
                        apply()
                    }
                    guiderBlock?.invoke()
                    EventBus.getDefault().post(GuiderEvent())
                }
                // Inserts a new reading, or updates the edited one and opens its history.
                if (bloodItem == null) {
                    insertDataToDB()
                    RecordsActivity.fromWhere = BloodFragment::class.java
                    //在此弹广告
                    letMeShowInt()
                    dismissAllowingStateLoss()
                } else {
                    updateDataToDB()
                    //跳转至血压历史记录
                    activity?.let { it.startActivity(Intent(it, BloodHistoryActivity::class.java)) }
                    dismissAllowingStateLoss()
                }

            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })


        // Systolic ranges from 60 to 200.
        binding.systolicNumPicker.apply {
            maxValue = 200
            minValue = 60
            value = systolicData
            setOnValueChangedListener { picker, oldVal, newVal ->
                systolicData = newVal
                checkDataSafe()
            }
        }

        // Diastolic ranges from 30 to 200, so it can be set above systolic, which checkDataSafe
        // then blocks.
        binding.diastolicNumPicker.apply {
            maxValue = 200
            minValue = 30
            value = diastolicData
            setOnValueChangedListener { picker, oldVal, newVal ->
                diastolicData = newVal
                checkDataSafe()
            }
        }

        // Pulse ranges from 10 to 100; changing it does not call checkDataSafe.
        binding.pulseNumPicker.apply {
            maxValue = 100
            minValue = 10
            value = pluse
            setOnValueChangedListener { picker, oldVal, newVal ->
                pluse = newVal
            }
        }

        // For example, a time on 5 March at 14:07 shows as "05 Mar yyyy,14:07" with the year
        // filled in.
        binding.timeTv.text = convertTimestampToDate(time, "dd MMM yyyy,HH:mm")
        // Picker listeners fire only on change, so the starting values are checked once here,
        // after a 300 ms delay.
        lifecycleScope.launch {
            delay(300)
            checkDataSafe()
        }
    }

    /**
     * 向数据库插入数据
     */
    private fun insertDataToDB() {
        // Runs on BloodApplication.appScope and not on the dialog's lifecycleScope, which is
        // cancelled when the dialog is destroyed; the dialog is dismissed right after this call.
        BloodApplication.appScope.launch {
            // The record receives selectedTagList itself rather than a copy.
            val item = BloodPressureItem(
                systolic = systolicData,
                diastolic = diastolicData,
                pluse = pluse,
                time = time,
                tags = selectedTagList
            )
            BloodApplication.db.pressureDao().insertAll(item)
        }
    }


    /**
     * 尝试弹插屏
     */
    private fun letMeShowInt() {
        // With ads disabled, records and then history are opened, so history ends up on top.
        if (!canShowInt) {
            mActivity.startActivity(Intent(mActivity, RecordsActivity::class.java))
            mActivity.startActivity(Intent(mActivity, BloodHistoryActivity::class.java))
            dismissAllowingStateLoss()
            return
        }
        // The listener must be registered before the request, because the result arrives through
        // showBloodBigAd.
        BloodAdManager.setHugeAdListener(this)
        BloodAdManager.getBloodAdFromPool("finish")
    }


    private fun setUpClick() {
        activity?.let { activity ->
            //时间滚轴点击
            binding.timeGroup.setSingleClick {
                // The picked timestamp replaces time and is shown in the same format that
                // initSomething uses.
                DialogDate().apply {
                    setTimeCallBack {
                        this@BloodDialog.time = it
                        this@BloodDialog.binding.timeTv.text =
                            convertTimestampToDate(this@BloodDialog.time, "dd MMM yyyy,HH:mm")
                    }
                }.showDialog(activity)
            }
            binding.closeBtn.setSingleClick {
                dismissAllowingStateLoss()
            }
            binding.saveBtn.setSingleClick {

                // Saving also sets canShowInt to true and disables the close button, so only the
                // animation end listener dismisses the dialog.
                if (isClickAble) {
                    canShowInt = true
                    binding.closeBtn.isClickable = false
                    binding.lottieView.visable()

                    isClickAble = false

                    BloodApplication.firebaseAnalytics.logEvent("Click_savepressure", ParametersBuilder().bundle)
                }
            }
            binding.addBtn.setSingleClick {
                // When the tags screen returns, onStart runs again and reloads the tags, so tags
                // added there appear as chips.
                TagsActivity.fromWhere = javaClass
                activity.startActivity(Intent(activity, TagsActivity::class.java))
            }

            binding.pressureGroup.setSingleClick {
                Dialogs.showLevelDialog(activity)
            }
        }

    }


    /**
     * Assigned in onCreateView; it must not be read before that.
     */
    internal lateinit var binding: BloodPressureDialogBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Style and activity are set in onCreate, before onCreateView builds the view.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
        mActivity=requireActivity()

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BloodPressureDialogBinding.inflate(inflater, container, false)
        initSomething()
        setUpClick()
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Reset on every start, so a save can be tried again after the dialog comes back from
        // another screen.
        isClickAble = true
        val dialog = this@BloodDialog.dialog as? BottomSheetDialog
        val bottomSheet = dialog?.findViewById<View>(R.id.design_bottom_sheet)

        bottomSheet?.let {

            val layoutParams = it.layoutParams
            // For example, a 2000 px screen gives an 1800 px sheet, which opens fully expanded.
            layoutParams.height = (getScreenHeight() * 0.9).toInt()

            val bottomSheetBehavior = BottomSheetBehavior.from(it)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        // The sheet can't be dragged away or closed by an outside tap, so the close button and a
        // finished save are the ways to dismiss it.
        this@BloodDialog.dialog?.setCanceledOnTouchOutside(false)
        dialog?.behavior?.isDraggable = false

        // Reads the type-0 tag group on IO, takes the first entry and rebuilds testBean before the
        // chips are laid out on the main thread. Any exception, including an empty result when
        // index 0 is read, leaves the tags unshown.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val list = BloodApplication.db.tagDao().getTagByType(0)
                val allTag = list[0]
                testBean.clear()
                allTag.tags.forEach {
                    val item = TestBean(it)
                    testBean.add(item)
                }
                withContext(Dispatchers.Main) {
                    setUpFlowLayout()
                }
            } catch (e: Exception) {
                // 标签读取失败时不显示标签
            }
        }

    }

    /**
     * Called on the main thread once tags load; it installs the click listener and adapter, then
     * adds the chips.
     */
    internal fun setUpFlowLayout() {
        binding.dragFlowLayout.setOnItemClickListener(object : DragItemClickListener(R.id.iv_close) {
            override fun onClickItem(child: View, data: Any) {
                data as TestBean
                val textView = child.findViewById<TextView>(R.id.tv_text)
                // Tapping flips the chip's selected look; a newly selected tag is added only when
                // no tag with the same text is already in the list.
                textView.isSelected = !textView.isSelected
                if (textView.isSelected) {
                    //选中
                    val list = selectedTagList.filter { it.text == data.text }
                    if (list.isEmpty()) {
                        data.isSelected = true
                        selectedTagList.add(data)
                        return
                    }
                }
                //未选中: by text, since onStart reloads the chips as new beans
                data.isSelected = false
                selectedTagList.removeAll { it.text == data.text }
            }
        })


        binding.dragFlowLayout.setDragAdapter(object : DragAdapter<TestBean>() {
            override fun getItemLayoutId(): Int {
                return R.layout.item_drag_flow
            }

            @NonNull
            override fun getData(itemView: View): TestBean {
                return itemView.tag as TestBean
            }

            // Stores the bean on the view so getData can return it for clicks and drags.
            override fun onBindData(itemView: View, dragState: Int, data: TestBean) {
                itemView.tag = data
                val textView = itemView.findViewById<TextView>(R.id.tv_text)
                textView.text = data.text


                // A chip shows picked while a selected tag has its text: the edited record's
                // stored tags and the tags picked before the dialog came back from another screen.
                if (selectedTagList.any { it.text == data.text }) {
                    textView.isSelected = true
                    data.isSelected = true
                }

                // The close icon shows only while the layout is not idle and the item is
                // draggable.
                itemView.findViewById<View>(R.id.iv_close).visibility = if (dragState == DragFlowLayout.DRAG_STATE_IDLE || !data.draggable) View.INVISIBLE else View.VISIBLE
            }
        })
        // A picked tag deleted on the tags screen is no longer shown, so it is not saved either.
        selectedTagList.retainAll { picked -> testBean.any { it.text == picked.text } }
        // Adding the items runs onBindData for each one, which restores the selected look from
        // selectedTagList.
        binding.dragFlowLayout.dragItemManager.addItems(testBean)
    }


    /**
     * 更新概数据库
     */
    private fun updateDataToDB() {
        // The passed record is changed in place, so the caller's object already has the new values
        // before the database update finishes.
        bloodItem?.let { item ->
            item.systolic = systolicData
            item.diastolic = diastolicData
            item.pluse = pluse
            item.time = time
            item.tags = selectedTagList
            BloodApplication.appScope.launch {
                BloodApplication.db.pressureDao().update(item)
                withContext(Dispatchers.Main) {
                    block?.invoke()
                }
            }
        }
    }

    /**
     * 主要是在这个回调这儿跳activity 进入诊记
     */
    override fun onClose() {
        // History is started last, so it sits above the records screen.
        mActivity.startActivity(Intent(mActivity, RecordsActivity::class.java))
        mActivity.startActivity(Intent(mActivity, BloodHistoryActivity::class.java))
        dismissAllowingStateLoss()
    }

    /**
     * 广告获取结果的回调
     */
    override fun showBloodBigAd(bloodAdWrapper: BloodAdWrapper?) {
        // A null wrapper means there is no ad, so navigation goes straight to onClose; otherwise
        // the ad is shown and navigation waits for onClose.
        if (bloodAdWrapper != null) {
            bloodAdWrapper.showBloodAd(mActivity)
        } else {
            onClose()
        }
    }


    /**
     * Stores the callback that the first save runs.
     */
    fun setFinishGuider(block: () -> Unit) {
        guiderBlock = block
    }

    /**
     * Values are set before show, because onCreateView reads them to set up the pickers; this
     * overload leaves bloodItem null, so saving inserts a new record.
     */
    fun showDialog(fm: FragmentManager, systolicData: Int = 100, diastolicData: Int = 75, pluse: Int = 70) {
        this.systolicData = systolicData
        this.diastolicData = diastolicData
        this.pluse = pluse
        show(fm, "add_dialogBoold")
        BloodApplication.firebaseAnalytics.logEvent("Exposure_of_Addpressure", ParametersBuilder().bundle)
    }

    /**
     * This overload sets bloodItem, so saving updates that record and then runs block.
     */
    fun showDialog(fm: FragmentManager, bloodItem: BloodPressureItem, block: (() -> Unit)) {
        systolicData = bloodItem.systolic
        diastolicData = bloodItem.diastolic
        pluse = bloodItem.pluse
        time = bloodItem.time
        this.bloodItem = bloodItem
        this.block = block
        show(fm, "history_dialogBoold")
    }

}
