/*
 * Lists stored blood sugar readings and filters them by a date range picked from two calendar
 * dialogs. In onCreate, initAllView creates the adapter before initAllData fills it. If any
 * readings exist, the range is set from the oldest and newest entries. Each date pick stores a day
 * and a millisecond bound, and updateData then reloads the list for that range on the lifecycle
 * scope. Closing, by button or by back, requests an interstitial ad and finishes through the
 * HugeBloodCallBack methods.
 */
package com.example.blood.uis.booldSugar.history

import android.content.Intent
import android.os.Bundle
import android.widget.Checkable

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import app.ui.binding.ActivitySugarHistoryBinding

import com.example.blood.BloodApplication
import com.example.blood.bloodAd.BloodAdManager
import com.example.blood.bloodAd.adsss.BloodAdWrapper
import com.example.blood.bloodAd.callbackkkkk.HugeBloodCallBack
import com.example.blood.ext.clickTime
import com.example.blood.ext.convertTimestampToDate
import com.example.blood.ext.invisable
import com.example.blood.ext.getStartOfDayTimestamp
import com.example.blood.ext.getStartOfNextDayTimestamp
import com.example.blood.ext.visable
import com.example.blood.repository.room.BloodSugarItem
import com.example.blood.uis.MainActivity
import com.example.blood.uis.base.BaseActivity
import com.example.blood.uis.booldSugar.SugarDialog
import com.example.blood.uis.booldSugar.SugarViewModel
import com.example.blood.uis.dialogs.CalendarDialog
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.prolificinteractive.materialcalendarview.CalendarDay

import java.util.Calendar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SugarHistoryActivity :
    BaseActivity<ActivitySugarHistoryBinding>(ActivitySugarHistoryBinding::inflate), HugeBloodCallBack {
    /**
     * Built lazily through the factory, so the first coroutine that reads it creates the
     * ViewModel.
     */
    private val model: SugarViewModel by lazy {
        ViewModelProvider(this, SugarViewModel.SugarViewModelFactory()).get(
            SugarViewModel::class.java
        )
    }
    /**
     * lateinit fields: mAdapter is set in initAllView and list in the loading coroutines. Reading
     * either before then throws UninitializedPropertyAccessException.
     */
    lateinit var mAdapter: SugarHistoryAdapter
    lateinit var list: MutableList<BloodSugarItem>
    /**
     * The days and stamps start at today, from the start of today to the start of tomorrow, until
     * loaded data or a pick replaces them.
     */
    var startDay: CalendarDay = CalendarDay.today()
    var endDay: CalendarDay = CalendarDay.today()
    var startStamp: Long = getStartOfDayTimestamp()
    var endStamp: Long = getStartOfNextDayTimestamp()
    private fun initAllData() {
        lifecycleScope.launch {
            // getAll suspends, and list is assigned before the switch to Main updates the adapter.
            list = model.getAll()
            withContext(Dispatchers.Main)
            {
                mAdapter.setDataList(list)
                if (list.isEmpty()) {
                    showHideUi()
                } else {
                    BloodApplication.firebaseAnalytics.logEvent("Exposure_of_sugarhistory", ParametersBuilder().bundle)
                    // This runs only for a non-empty list, because setUpStartDayAndEndDay calls
                    // last() and first(), which throw on an empty list.
                    setUpStartDayAndEndDay(list)
                    binding.startTimeTv.text =
                        convertTimestampToDate(startStamp, "MMM dd,yyyy")
                    binding.endTimeTv.text =
                        convertTimestampToDate(endStamp, "MMM dd,yyyy")
                }
            }
        }
    }


    private fun initAllView() {
        binding.recyclerView.let {
            val linearLayoutManager = LinearLayoutManager(this)
            linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
            it.layoutManager = linearLayoutManager
            mAdapter = SugarHistoryAdapter(this)
            it.adapter = mAdapter
            // The adapter's callback runs showHideUi after a deletion.
            mAdapter.setDelteAfter {
                showHideUi()
            }
        }
        binding.closeBtn.setOnClickListener {
            letMeShowInt()
        }
        binding.startTimeLayout.setOnClickListener {
            CalendarDialog().apply {
                // The picked day seeds the next dialog, and millis becomes the lower bound of the
                // query.
                setTimeListener {y, m, d, millis->
                    startDay = CalendarDay.from(y, m, d)
                    startStamp=millis
                    updateData(startStamp,endStamp)
                    binding.startTimeTv.text = convertTimestampToDate(millis, "MMM dd,yyyy")
                }
            }.showDialog(
                supportFragmentManager, startDay, it.y + it.height
            )
        }
        binding.endTimeLayout.setOnClickListener {
            CalendarDialog().apply {
                // For a picked millis value M, endStamp becomes M + 86,399,999. For example, M = 0
                // gives 86,399,999.
                setTimeListener {y, m, d, millis->
                    // The end of the picked day, so its readings stay in the range.
                    endStamp=86_400_000L+millis-1
                    updateData(startStamp,endStamp)
                    endDay = CalendarDay.from(y, m, d)
                    binding.endTimeTv.text = convertTimestampToDate(millis, "MMM dd,yyyy")
                }
            }.showDialog(
                supportFragmentManager,
                endDay,
                it.y + it.height,
                it.x + it.width
            )
        }

    }

    /**
     * Closing goes through an interstitial request. The activity finishes in onClose after the ad,
     * or in showBloodBigAd when no ad is available.
     */
    private fun letMeShowInt() {
        // The listener is registered before the request, so the ad callbacks reach this activity.
        BloodAdManager.setHugeAdListener(this)
        BloodAdManager.getBloodAdFromPool("report")
    }

    fun setUpStartDayAndEndDay(list: MutableList<BloodSugarItem>) {
        // The last item becomes the start and the first item the end, so the range covers the
        // list's two ends when it is ordered newest first.
        startStamp = list.last().time
        endStamp = list.first().time
        val startCal = Calendar.getInstance()
        startCal.timeInMillis = startStamp
        val startYear = startCal.get(Calendar.YEAR)
        val startMonth = startCal.get(Calendar.MONTH)
        val startDayOfMonth = startCal.get(Calendar.DAY_OF_MONTH)
        // Calendar.MONTH is zero-based, so 1 is added for CalendarDay.from. For example, March
        // reads as 2 and is passed as 3.
        startDay = CalendarDay.from(startYear, startMonth + 1, startDayOfMonth)
        val endCal = Calendar.getInstance()
        endCal.timeInMillis = endStamp
        val endYear = endCal.get(Calendar.YEAR)
        val endMonth = endCal.get(Calendar.MONTH)
        val endDayOfMonth = endCal.get(Calendar.DAY_OF_MONTH)
        endDay = CalendarDay.from(endYear, endMonth + 1, endDayOfMonth)
    }

    /**
     * Shows the empty layout and hides the range controls and divider. The empty-exposure event is
     * logged on each call.
     */
    fun showHideUi() {
        BloodApplication.firebaseAnalytics.logEvent("Exposure_of_sugarhistoryempty", ParametersBuilder().bundle)
        binding.notLayout.visable()
        binding.startTimeLayout.invisable()
        binding.endTimeLayout.invisable()
        binding.splitView.invisable()
    }

    /**
     * Queries readings between the two bounds and replaces list with the result.
     */
    fun updateData(startStamp: Long, endStamp: Long) {
        lifecycleScope.launch {
            list = model.getAllByTime(startStamp, endStamp)
            withContext(Dispatchers.Main)
            {
                mAdapter.setDataList(list)
                // The labels read the parameters, which shadow the fields of the same names.
                binding.startTimeTv.text =
                    convertTimestampToDate(startStamp, "MMM dd,yyyy")
                binding.endTimeTv.text =
                    convertTimestampToDate(endStamp, "MMM dd,yyyy")
            }
        }
    }

    /**
     * Back does not finish directly. It starts the same ad flow as the close button.
     */
    override fun onBackPressed() {
        letMeShowInt()

    }


    /**
     * Called after a shown ad closes, which ends the activity.
     */
    override fun onClose() {
        finish()
    }

    /**
     * A null wrapper means no ad is available, so the activity finishes at once. Otherwise the ad
     * is shown, and onClose finishes the activity later.
     */
    override fun showBloodBigAd(bloodAdWrapper: BloodAdWrapper?) {
        if (bloodAdWrapper == null) {
            finish()
        } else {
            bloodAdWrapper.showBloodAd(this)
        }
    }
    companion object {
        /**
         * A shared flag across instances, reset in onStop.
         */
        var fromRecord = false
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initAllView()
        initAllData()
        val notLayout = binding.notLayout
        notLayout.setOnClickListener {
            // Ignore repeated taps within one second
            val currentTimeMillis = System.currentTimeMillis()
            // clickTime is stored on the view itself. The Checkable test lets checkable views skip
            // the one-second debounce.
            if (currentTimeMillis - notLayout.clickTime > 1000L || notLayout is Checkable) {
                notLayout.clickTime = currentTimeMillis
                BloodApplication.firebaseAnalytics.logEvent("Click_add_sugarhistory", ParametersBuilder().bundle)
                startActivity(Intent(this, MainActivity::class.java))
                // Starts MainActivity, then posts the SugarDialog class to its LiveData. postValue
                // delivers the value on the main thread.
                MainActivity.nfLiveData.postValue(SugarDialog::class.java)
            }
        }

    }


    override fun onStop() {
        super.onStop()
        // Cleared on every stop, so the flag holds only while this activity stays visible.
        fromRecord = false
    }
}
