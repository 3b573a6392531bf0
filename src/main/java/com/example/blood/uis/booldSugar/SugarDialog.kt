/*
 * A bottom-sheet dialog for adding a new blood sugar reading or editing a saved one. showDialog
 * loads the dialog's fields from a BloodSugarItem for an edit, or resets them for a new reading,
 * before the view exists; onCreateView then builds the form through initSomething and setUpClick,
 * and onStart sizes the sheet and reloads the tag chips. The value, unit, state, time and selected
 * tags live in mutable fields that the listener objects read and change, since each of them is
 * handed the dialog. Saving runs when the save animation ends: a new reading is inserted and is
 * followed by an ad or the records screens, while an edit updates its item and opens history.
 */
package com.example.blood.uis.booldSugar

import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.bloodsugar.healthapp.R
import com.example.blood.BloodApplication
import com.example.blood.bloodAd.BloodAdManager
import com.example.blood.bloodAd.adsss.BloodAdWrapper
import com.example.blood.bloodAd.callbackkkkk.HugeBloodCallBack
import com.example.blood.entity.TestBean
import com.example.blood.ext.convertTimestampToDate
import com.example.blood.ext.getScreenHeight
import com.example.blood.ext.gone
import com.example.blood.ext.setSingleClick
import com.example.blood.ext.getSp
import com.example.blood.repository.room.BloodSugarItem
import com.example.blood.uis.booldSugar.history.SugarHistoryActivity
import com.example.blood.uis.comm.RecordsActivity
import com.example.blood.uis.weight.flowlayout.DragFlowLayout
import com.example.blood.uis.weight.flowlayout.DragItemClickListener
import com.example.blood.utils.LevelUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.analytics.ktx.ParametersBuilder
import dragflow.DragAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import flags.AppFlags
import app.ui.binding.DialogSugarBinding

/**
 * Implements HugeBloodCallBack so that BloodAdManager can report back through showBloodBigAd and
 * onClose after a new reading is saved.
 */
class SugarDialog : BottomSheetDialogFragment(), HugeBloodCallBack {

    lateinit var binding: DialogSugarBinding
    /**
     * Runs on the main thread after an edited item has been written in updateDataToDB; only the
     * edit overload of showDialog sets it.
     */
    var block :(()->Unit)? = null
    /**
     * Runs at most once per install, at the end of the first save animation while the
     * "sugar_first_user" preference is still true.
     */
    private var guiderBlock: (() -> Unit)? = null
    /**
     * Non-null means edit mode: it picks the update path over the insert path in onAnimationEnd
     * and picks the starting text in initSomething.
     */
    private var item: BloodSugarItem? = null


    var selectedIndex = 0

    /**
     * The chips shown in the flow layout. onStart clears and refills this list each time, so it
     * follows the current tag table.
     */
    private var testBean = ArrayList<TestBean>()
    /**
     * 0 is mg/dL and 1 is mmol/L, matching the unit label set in initSomething; insertDataToDB
     * converts between them with a factor of 18.
     */
    var unitType = 0
    var stateStr = "Default"
    var value = 80f
    var time = System.currentTimeMillis()
    private var selectedTagList: MutableList<TestBean> = arrayListOf()
    /**
     * The input bounds for the current unit: 18–630 for mg/dL and 1–35 for mmol/L, which are the
     * same range divided by 18 (630 / 18 = 35).
     */
    var lowLimit = 18f
    var hightLimit = 630f

    // 是否可以点击 true：可以  false：不可以
    var isClickAble = true

    /**
     * Set in onCreate. It is used for colours and for starting activities, including from ad
     * callbacks that arrive after the dialog is dismissed.
     */
    lateinit var mActivity:FragmentActivity

    /**
     * Copies the item into the fields before show(), so initSomething, which runs when the view is
     * created, already finds edit mode and the saved value.
     */
    fun showDialog(fm: FragmentManager, item: BloodSugarItem, function: () -> Unit)
    {
        this.item = item
        this.block = function
        this.value  = item.value
        this.unitType = item.unit
        this.stateStr = item.state
        this.time = item.time
        SugarRangeActivity.unit = unitType
        this.show(fm,"dialog_sugar")
    }

    /**
     * Resetting after show() still comes before initSomething, because show() only commits a
     * fragment transaction and the view is built later.
     */
    fun showDialog(fm: FragmentManager)
    {
        BloodApplication.firebaseAnalytics.logEvent("Exposure_of_Addsugar", ParametersBuilder().bundle)
        this.show(fm,"dialog_sugar")
        value = 80f
        SugarRangeActivity.unit = 0
    }


    /**
     * setStyle has to run before the dialog is created, so it is called here and not in onStart.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL , R.style.BottomSheetDialog)

        mActivity = requireActivity()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DialogSugarBinding.inflate(inflater, container, false)
        initSomething()
        setUpClick()
        return binding.root
    }

    /**
     * Runs on each return to the dialog, so isClickAble is re-enabled after coming back from the
     * range, tags or level screens.
     */
    override fun onStart() {
        super.onStart()
        isClickAble = true
        val bottomSheetDialog = dialog as? BottomSheetDialog
        val bottomSheet = bottomSheetDialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        bottomSheet?.let {
            // 设置 BottomSheet 的高度为屏幕的 90%
            val screenHeight = getScreenHeight()
            // For example, a 2000 px screen gives a sheet 1800 px tall, opened straight into the
            // expanded state.
            it.layoutParams.height = (screenHeight * 0.9).toInt()  // 设置高度为屏幕的 90%
            val behavior = BottomSheetBehavior.from(it)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED  // 设置为展开状态
        }
        // Taps outside the sheet and dragging do not dismiss it, so the sheet stays open and
        // unsaved input is kept.
        dialog?.setCanceledOnTouchOutside(false)
        (dialog as? BottomSheetDialog)?.behavior?.isDraggable = false

        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // Takes the first tag row of type 1. An empty result throws, the catch ignores it,
                // and the chips stay as they were.
                val sugarTag = BloodApplication.db.tagDao().getTagByType(1)[0]
                testBean.clear()
                sugarTag.tags.forEach {
                    testBean.add(TestBean(it))
                }
                // setUpFlowLayout touches views, so it has to run on the main thread.
                withContext(Dispatchers.Main) {
                    setUpFlowLayout()
                }
            } catch (e: Exception) {
            }
        }
    }

    fun setFinishGuider(block:()->Unit){
        guiderBlock = block
    }


    /**
     * Runs from onCreateView, after onCreate has set mActivity, which the colour lookups below
     * need. Resets selected tags so a reused dialog does not keep the previous selection; an
     * edited item starts with its saved tags.
     */
    private fun initSomething() {
        selectedTagList.clear()
        item?.tags?.let { selectedTagList.addAll(it) }
        // The save itself lives in this animation listener, so its end, and not the save button,
        // decides when insert or update runs.
        binding.lottieView.gone()
        binding.lottieView.setAnimation("anim/add/save_blood_sugar.json")
        binding.lottieView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                // The flag is written before guiderBlock runs, so the guide is not started a
                // second time.
                if (getSp().getBoolean("sugar_first_user", true))
                {
                    getSp().edit().putBoolean("sugar_first_user", false).apply()
                    guiderBlock?.invoke()
                }
                // New reading: insert it, tell RecordsActivity where it came from, then show the
                // ad or the records screens.
                if (item == null) {
                    insertDataToDB()
                    RecordsActivity.fromWhere = SugarFragment::class.java

                    letMeShowInt()
                    dismiss()
                } else {
                    // Edit: write the changed item, then open the sugar history screen on top of
                    // the current activity.
                    updateDataToDB()
                    activity?.let {
                        it.startActivity(
                            Intent(
                                it, SugarHistoryActivity::class.java
                            )
                        )
                    }
                    dismiss()
                }
            }

            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {}
        })
        binding.viewBar.run {
            // The four colours are in level order, so indexes 0–3 match the setLongestLevelIndex
            // calls in changeLeveColor.
            setColorArr(intArrayOf(
                mActivity.resources.getColor(R.color.gray),
                mActivity.resources.getColor(R.color.green),
                mActivity.resources.getColor(R.color.yellow),
                mActivity.resources.getColor(R.color.red),
            ))
        }

        // Shows the current time; the edit branch below replaces it with the saved time.
        binding.timeText.text =
            convertTimestampToDate(System.currentTimeMillis(), "dd MMM yyyy,HH:mm")
        // Enter (IME_NULL) or Done hides the keyboard, and returning true consumes the action. Any
        // other action is passed on.
        binding.editSugar.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_DONE) {
                view.context.getSystemService(Context.INPUT_METHOD_SERVICE).let {
                    (it as InputMethodManager).hideSoftInputFromWindow(
                        view.windowToken,
                        0
                    )
                }
                true
            } else {
                false
            }
        }

        // These defaults overwrite anything left from an earlier use of this dialog instance.
        if (item == null) {
            unitType = 0
            selectedIndex = 0
            stateStr = "Default"
            lowLimit = 18f
            hightLimit = 630f
            value = 80f
            binding.editSugar.setText("%.1f".format(value))
        } else {
            binding.timeText.text =
                convertTimestampToDate(item!!.time, "dd MMM yyyy,HH:mm")
            binding.stateText.text = item!!.state
            // value was already copied from the item in showDialog; the item's unit chooses the
            // label and the input bounds.
            binding.editSugar.setText("%.1f".format(value))
            if (item!!.unit == 0) {
                binding.unit.text = "mg/dL"
                lowLimit = 18f
                hightLimit = 630f
            } else {
                binding.unit.text = "mmol/L"
                lowLimit = 1f
                hightLimit = 35f
            }
        }

        // The level colour is applied 300 ms after the view is created, in lifecycleScope on the
        // main thread.
        lifecycleScope.launch {
            delay(300)
            changeLeveColor()
        }
        setUnitLimit()

    }

    /**
     * Maps the level from AppFlags.getLevel to an icon, a title, a colour and a bar index 0–3. If
     * the level is none of the four, the previous look stays, but the range text is still
     * refreshed.
     */
    fun changeLeveColor() {
        when (AppFlags.getLevel(value, stateStr, unitType)) {
            "Low" -> {
                binding.levelIcon.setImageBitmap(LevelUtils.getLevelBitmap("Low"))
                binding.levelTitle.text = "Low"
                binding.levelTitle.setTextColor(mActivity.resources.getColor(R.color.gray))
                binding.viewBar.setLongestLevelIndex(0)
            }

            "Normal" -> {
                // The bitmap key for Normal is "sNormal", unlike the other three keys, which match
                // their titles.
                binding.levelIcon.setImageBitmap(LevelUtils.getLevelBitmap("sNormal"))
                binding.levelTitle.text = "Normal"
                binding.levelTitle.setTextColor(mActivity.resources.getColor(R.color.green))
                binding.viewBar.setLongestLevelIndex(1)
            }

            "Pre-diabetes" -> {
                binding.levelIcon.setImageBitmap(LevelUtils.getLevelBitmap("Pre-diabetes"))
                binding.levelTitle.text = "Pre-diabetes"
                binding.levelTitle.setTextColor(mActivity.resources.getColor(R.color.yellow))
                binding.viewBar.setLongestLevelIndex(2)
            }

            "Diabetes" -> {
                binding.levelIcon.setImageBitmap(LevelUtils.getLevelBitmap("Diabetes"))
                binding.levelTitle.text = "Diabetes"
                binding.levelTitle.setTextColor(mActivity.resources.getColor(R.color.red))
                binding.viewBar.setLongestLevelIndex(3)
            }
        }
        binding.pressureDetail.text =
            LevelUtils.getSugarLevelRangeStr(value, stateStr, unitType)
    }

    /**
     * Called on the main thread after each tag load. It registers the listeners again and replaces
     * the chip data with the fresh list.
     */
    fun setUpFlowLayout() {
        // Tapping a tag toggles it. A tag is added only if no selected tag has the same text, so
        // the list holds at most one entry per text. Every other path deselects and removes the
        // tag of that text (onStart reloads the chips as new beans).
        binding.dragFlowLayout.setOnItemClickListener(object : DragItemClickListener(R.id.iv_close) {
            override fun onClickItem(child: View, data: Any) {
                val testBean = data as TestBean
                val tv = child.findViewById<TextView>(R.id.tv_text)
                // The chip's visual state flips first; the lines below then bring the selected
                // list into line with it.
                tv!!.isSelected = !tv.isSelected
                if (tv.isSelected) {
                    val tempList = arrayListOf<TestBean>()
                    selectedTagList.forEach {
                        if (it.text == testBean.text) {
                            tempList.add(it)
                        }
                    }
                    if (tempList.isEmpty()) {
                        testBean.isSelected = true
                        selectedTagList.add(testBean)
                        return
                    }
                }
                testBean.isSelected = false
                selectedTagList.removeAll { it.text == testBean.text }
            }
        })
        binding.dragFlowLayout.setDragAdapter(object : DragAdapter<TestBean>() {
            override fun getItemLayoutId() = R.layout.item_drag_flow


            // Reads back the bean that onBindData stored in the view's tag.
            override fun getData(itemView: View): TestBean {
                return itemView.tag as TestBean
            }

            override fun onBindData(itemView: View, dragState: Int, data: TestBean) {
                itemView.tag = data
                val tv_text = itemView.findViewById<TextView>(R.id.tv_text)
                tv_text.text = data.text

                // A chip shows picked while a selected tag has its text: the edited item's saved
                // tags and the tags picked before the dialog came back from another screen.
                if (selectedTagList.any { it.text == data.text }) {
                    tv_text.isSelected = true
                    data.isSelected = true
                }
                val iv_close = itemView.findViewById<View>(R.id.iv_close)
                // The close icon shows only while dragging and only on draggable beans.
                iv_close.visibility =
                    if (dragState == DragFlowLayout.DRAG_STATE_IDLE || !data.draggable) View.INVISIBLE else View.VISIBLE
            }
        })
        // A picked tag deleted on the tags screen is no longer shown, so it is not saved either.
        selectedTagList.retainAll { picked -> testBean.any { it.text == picked.text } }
        binding.dragFlowLayout.dragItemManager.setDataList(testBean)
    }

    /**
     * Runs on appScope, so the write finishes even after the dialog is dismissed. Before
     * inserting, every stored reading is moved into the new reading's unit: with mg/dL, 5.5 mmol/L
     * becomes 99; with mmol/L, 99 mg/dL becomes 5.5.
     */
    private fun insertDataToDB() {
        BloodApplication.appScope.launch {
            val allData = BloodApplication.db.sugarDao().getAll()
            allData.forEach {
                if (it.unit != unitType && unitType == 0) {
                    it.value *= 18
                    it.unit = unitType
                }
                if (it.unit != unitType && unitType == 1) {
                    it.value /= 18
                    it.unit = unitType
                }
            }
            val sugarItem = BloodSugarItem(
                value = value, unit = unitType, state = stateStr, time = time, tags = selectedTagList
            )
            // The converted readings are written before the insert, so the new reading joins a
            // table that uses one unit.
            BloodApplication.db.sugarDao().updateAll(*allData.toTypedArray())
            BloodApplication.db.sugarDao().insertAll(sugarItem)
        }
    }

    /**
     * Listeners are attached only while an activity is present, which holds during onCreateView.
     * Each listener object receives this dialog and reads or changes its fields.
     */
    private fun setUpClick() {
        activity?.let { activity ->
            binding.timeGroup.setOnClickListener(SugarDialogDateClickListener(binding.timeGroup, 1000, activity, this))
            // SugarRangeActivity.unit is kept in step with unitType by showDialog and the unit
            // switches, so the range screen shows the dialog's unit.
            binding.bgViewTop1.setSingleClick {
                startActivity(Intent(activity, SugarRangeActivity::class.java))
            }
            binding.bgViewTop2.setSingleClick {
                startActivity(Intent(activity, SugarRangeActivity::class.java))
            }
            binding.closeBtn.setOnClickListener(SugarDismissClickListener(binding.closeBtn, 1000, this))
            // The save itself runs when the save animation ends.
            binding.saveBtn.setOnClickListener(SugarSaveClickListener(binding.saveBtn, 1000, this))
            binding.unit.setOnClickListener(SugarUnitClickListener(binding.unit, 1000, this))
            binding.addBtn.setOnClickListener(SugarTagsClickListener(binding.addBtn, 1000, this, activity))
            binding.pressureGroup.setOnClickListener(SugarDialogStateClickListener(binding.pressureGroup, 1000, this))

            // Opens the level description for the value, state and unit currently in the dialog.
            binding.iconView.setSingleClick {
                LevelDescActivity.startMe(requireContext(), value, stateStr, unitType)
            }
        }
    }

    /**
     * Watches edits of the sugar value through collectTextChanges.
     */
    private fun setUnitLimit() {
        // Each edit goes into the flow; awaitClose removes the watcher when the collecting
        // coroutine is cancelled.
        val textChangesFlow = callbackFlow {
            val watcher = SugarDialogTextWatcher(this)
            binding.editSugar.addTextChangedListener(watcher)
            awaitClose(SugarDialogTextChangesRemover(this@SugarDialog, watcher))
        }
        // The collection runs in the fragment's lifecycleScope, so it is cancelled with the
        // fragment, which also removes the watcher.
        lifecycleScope.launch {
            collectTextChanges(textChangesFlow)
        }
    }

    /**
     * Changes the item in place and writes it on appScope. block runs on the main thread only
     * after the write, so the caller refreshes from stored data. Unlike insertDataToDB, other
     * readings keep their unit.
     */
    private fun updateDataToDB() {
        item?.apply {
            state = stateStr
            unit = unitType
            value = this@SugarDialog.value
            tags = selectedTagList
            time =this@SugarDialog.time;
            BloodApplication.appScope.launch {
                BloodApplication.db.sugarDao().updateAll(this@apply)
                withContext(Dispatchers.Main) {
                    this@SugarDialog.block?.invoke()
                }
            }
        }
    }

    private fun letMeShowInt() {
        // With canShowInt false, RecordsActivity and then SugarHistoryActivity are opened
        // directly, leaving history on top. Otherwise the result comes back through showBloodBigAd.
        if (!canShowInt) {
            mActivity.startActivity(
                Intent(
                    mActivity, RecordsActivity::class.java
                )
            )
            mActivity.startActivity(
                Intent(
                    mActivity, SugarHistoryActivity::class.java
                )
            )
            dismiss()
            return
        }
        // The listener is set before the request, so the pool's answer arrives in showBloodBigAd.
        BloodAdManager.setHugeAdListener(this);
        BloodAdManager.getBloodAdFromPool("finish")
    }

    /**
     * A null wrapper means there is no ad to show, so the records and history screens open at
     * once. With an ad, they open in onClose instead.
     */
    override fun showBloodBigAd(bloodAdWrapper: BloodAdWrapper?) {
        if (bloodAdWrapper != null) {
            bloodAdWrapper.showBloodAd(mActivity)
        } else {
            mActivity.startActivity(
                Intent(
                    mActivity, RecordsActivity::class.java
                )
            )
            mActivity.startActivity(
                Intent(
                    mActivity, SugarHistoryActivity::class.java
                )
            )
            dismiss()
        }
    }

    /**
     * Called after the ad closes. RecordsActivity starts before SugarHistoryActivity, so history
     * ends up on top.
     */
    override fun onClose() {
        mActivity.startActivity(
            Intent(
                mActivity, RecordsActivity::class.java
            )
        )
        mActivity.startActivity(
            Intent(
                mActivity, SugarHistoryActivity::class.java
            )
        )
        dismiss()
    }

    companion object{
        /**
         * Shared by every instance; letMeShowInt reads it to choose between the ad path and direct
         * navigation.
         */
        var canShowInt = true
    }
}
