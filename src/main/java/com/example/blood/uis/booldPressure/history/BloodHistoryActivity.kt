/*
 * Shows the saved blood pressure readings in a list that can be narrowed to a date range. On
 * create, the views and pickers are wired first, then every reading is loaded; the oldest and
 * newest readings set the initial range. Each date pick changes one bound and reloads through
 * getAllByTime. Leaving goes through BloodAdManager: this activity asks for an ad and closes only
 * once it is told no ad is available or the ad has closed.
 */
package com.example.blood.uis.booldPressure.history

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.ActivityBloodHistoryBinding
import com.example.blood.BloodApplication
import com.example.blood.bloodAd.BloodAdManager
import com.example.blood.bloodAd.adsss.BloodAdWrapper
import com.example.blood.bloodAd.callbackkkkk.HugeBloodCallBack
import com.example.blood.ext.convertTimestampToDate
import com.example.blood.ext.invisable
import com.example.blood.ext.getStartOfDayTimestamp
import com.example.blood.ext.getStartOfNextDayTimestamp
import com.example.blood.ext.visable
import com.example.blood.repository.room.BloodPressureItem
import com.example.blood.uis.MainActivity
import com.example.blood.uis.base.BaseActivity
import com.example.blood.uis.booldPressure.BloodDialog
import com.example.blood.uis.booldPressure.BloodViewModel
import com.example.blood.uis.dialogs.CalendarDialog
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.prolificinteractive.materialcalendarview.CalendarDay
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BloodHistoryActivity :
    BaseActivity<ActivityBloodHistoryBinding>(ActivityBloodHistoryBinding::inflate),
    HugeBloodCallBack {
    /**
     * Built lazily, so the view model is first created when initAllData's coroutine calls getAll.
     */
    private val model by lazy {
        ViewModelProvider(
            this,
            BloodViewModel.BloodViewModelFactory()
        )[BloodViewModel::class.java]
    }
    private lateinit var mAdapter: BloodHistoryAdapter
    /**
     * Holds only the most recent load, whether it is the full list or a filtered one.
     */
    private lateinit var list: List<BloodPressureItem>

    /**
     * startDay and endDay are the dates each picker opens on, so they are kept in step with the
     * stamps.
     */
    private var startDay: CalendarDay = CalendarDay.today()
    private var endDay: CalendarDay = CalendarDay.today()

    /**
     * The range bounds passed to getAllByTime. They default to today's start and the next day's
     * start until the loaded data replaces them.
     */
    private var startStamp: Long = getStartOfDayTimestamp()

    private var endStamp: Long = getStartOfNextDayTimestamp()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initAllView()
        initAllData()
        binding.notLayout.setOnClickListener {
            BloodApplication.firebaseAnalytics.logEvent("Click_add_pressurehistory", ParametersBuilder().bundle)
            startActivity(Intent(this, MainActivity::class.java))
            MainActivity.nfLiveData.postValue(BloodDialog::class.java)
        }
    }

    /**
     * Runs after initAllView because it calls mAdapter, which is lateinit and would throw if it
     * had not been assigned.
     */
    private fun initAllData() {
        lifecycleScope.launch {
            list = model.getAll()

            withContext(Dispatchers.Main) {
                mAdapter.setDataList(list)
                // This return must come before setUpStartDayAndEndDay, since first() and last()
                // throw NoSuchElementException on an empty list.
                if (list.isEmpty()){
                    showHideUi();return@withContext
                }
                BloodApplication.firebaseAnalytics.logEvent("Exposure_of_pressurehistory", ParametersBuilder().bundle)
                // 在UI界面显示数据
                setUpStartDayAndEndDay(list)
                binding.startTimeText.text =
                    convertTimestampToDate(startStamp, "MMM dd,yyyy")
                binding.endTimeText.text =
                    convertTimestampToDate(endStamp, "MMM dd,yyyy")
            }
        }

    }

    private fun initAllView() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@BloodHistoryActivity).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            mAdapter = BloodHistoryAdapter(this@BloodHistoryActivity)
            adapter = mAdapter
            // After the adapter deletes an item, the screen switches to the empty layout.
            mAdapter.setDelteAfter {
                showHideUi()
            }
        }

        binding.backButton.setOnClickListener {
            letMeShowInt()
        }

        binding.startTimeLayout.setOnClickListener {
            val calendarPicker = CalendarDialog()
            // Storing the picked day in startDay makes the next start picker open on it.
            calendarPicker.setTimeListener { y, m, d,time ->
                startDay= CalendarDay.from(y, m, d)
                startStamp = time
                updateData(startStamp,endStamp)
                binding.startTimeText.text = convertTimestampToDate(time, "MMM dd,yyyy")
            }

            // The vertical offset passed is the bottom edge of the tapped layout.
            calendarPicker.showDialog(supportFragmentManager,startDay, it.y+it.height)
        }
        binding.endTimeLayout.setOnClickListener {
            val calendarPicker = CalendarDialog()
            calendarPicker.setTimeListener { y, m, d,time ->
                // The end of the picked day, so its readings stay in the range.
                endStamp = 86400_000+time-1
                updateData(startStamp,endStamp)
                endDay=CalendarDay.from(y,m,d)
                binding.endTimeText.text = convertTimestampToDate(time, "MMM dd,yyyy")
            }
            // The end picker also gets the right edge of the tapped layout as a horizontal offset.
            calendarPicker.showDialog(supportFragmentManager, endDay, it.y+it.height, it.x+it.width)
        }
    }

    /**
     * Does not call super, so back never closes the screen directly; it finishes through
     * showBloodBigAd or onClose.
     */
    override fun onBackPressed() {
        letMeShowInt()
    }

    /**
     * The listener is registered before the request, so the answer from the "report" pool reaches
     * showBloodBigAd.
     */
    private fun letMeShowInt() {
        BloodAdManager.setHugeAdListener(this)
        BloodAdManager.getBloodAdFromPool("report")
    }

    /**
     * A null wrapper means no ad is available, so the screen closes at once. Otherwise it closes
     * later in onClose.
     */
    override fun showBloodBigAd(bloodAdWrapper: BloodAdWrapper?) {
        if(bloodAdWrapper!=null){
            bloodAdWrapper.showBloodAd(this)
        }else{
            finish()
        }
    }

    override fun onClose() {
        finish()
    }

    /**
     * This treats the list as newest first: the last item gives the start and the first item gives
     * the end. Calendar.MONTH counts from 0, while CalendarDay.from takes months 1 to 12, so +1
     * turns January's 0 into 1.
     */
    private fun setUpStartDayAndEndDay(list:List<BloodPressureItem>){
        startStamp = list.last().time
        endStamp = list.first().time
        val startCalendar = Calendar.getInstance()
        startCalendar.timeInMillis = startStamp
        startDay = CalendarDay.from(
            startCalendar.get(Calendar.YEAR),
            startCalendar.get(Calendar.MONTH) + 1,
            startCalendar.get(Calendar.DAY_OF_MONTH)
        )

        val endCalendar = Calendar.getInstance()
        endCalendar.timeInMillis = endStamp
        endDay = CalendarDay.from(
            endCalendar.get(Calendar.YEAR),
            endCalendar.get(Calendar.MONTH) + 1,
            endCalendar.get(Calendar.DAY_OF_MONTH)
        )
    }
    /**
     * This only switches to the empty layout. Nothing here shows the date layouts again.
     */
    private fun showHideUi(){
        BloodApplication.firebaseAnalytics.logEvent("Exposure_of_pressurehistoryempty", ParametersBuilder().bundle)
        binding.notLayout.visable()
        binding.startTimeLayout.invisable()
        binding.endTimeLayout.invisable()
        binding.splitView.invisable()
    }



    /**
     * The parameters shadow the fields of the same name, so the labels show the bounds that were
     * actually queried.
     */
    private fun updateData(startStamp: Long, endStamp: Long) {
        lifecycleScope.launch {
            list = model.getAllByTime(startStamp, endStamp)
            withContext(Dispatchers.Main) {
                mAdapter.setDataList(list)
                binding.startTimeText.text = convertTimestampToDate(startStamp, "MMM dd,yyyy")
                binding.endTimeText.text = convertTimestampToDate(endStamp, "MMM dd,yyyy")
            }
        }
    }

    companion object{
        /**
         * Shared across instances, and reset to false each time this screen stops.
         */
        var fromRecord=false
    }

    override fun onStop() {
        super.onStop()
        fromRecord= false
    }

}
