/*
 * Shows stored blood pressure readings on a chart with a detail panel, a date range and a delete
 * action, or an empty state when there are none. onCreate runs initData, whose coroutine loads
 * every reading, copies each into a BloodData list and hands that to KLineChartData and the chart,
 * while initView wires the date pickers, chart taps and back button at once. bloodList and
 * bloodDataList stay index-aligned, so one index deletes the same reading from both lists and from
 * storage. Date picks rebuild both lists through queryDataByTime.
 */
package com.example.blood.uis.booldPressure

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.github.mikephil.charting.stockChart.KLineChartData
import com.example.blood.BloodApplication
import com.example.blood.bloodAd.BloodAdManager
import com.example.blood.bloodAd.adsss.BloodAdWrapper
import com.example.blood.bloodAd.callbackkkkk.HugeBloodCallBack
import app.ui.binding.ActivityBloodTrendBinding
import com.example.blood.ext.convertTimestampToDate
import com.example.blood.ext.getStartOfDayTimestamp
import com.example.blood.ext.getStartOfNextDayTimestamp
import com.example.blood.ext.invisable
import com.example.blood.ext.visable
import com.example.blood.repository.room.BloodPressureItem
import com.example.blood.uis.MainActivity
import com.example.blood.uis.base.BaseActivity
import com.example.blood.uis.booldSugar.SugarViewModel
import com.example.blood.uis.dialogs.CalendarDialog
import com.example.blood.uis.dialogs.Dialogs
import com.example.blood.utils.LevelUtils
import com.github.mikephil.charting.BloodData
import com.github.mikephil.charting.ChartData
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.prolificinteractive.materialcalendarview.CalendarDay
import flags.AppFlags
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Calendar

class BloodTrendActivity : BaseActivity<ActivityBloodTrendBinding>(ActivityBloodTrendBinding::inflate),
    HugeBloodCallBack {

    private val model by lazy { ViewModelProvider(this, BloodViewModel.BloodViewModelFactory())[BloodViewModel::class.java] }
    private val sugarModel by lazy { ViewModelProvider(this, SugarViewModel.SugarViewModelFactory())[SugarViewModel::class.java] }

    /**
     * Parallel to bloodList: entry i is built from bloodList[i], with systolic as the first two
     * constructor arguments and diastolic as the next two.
     */
    lateinit var bloodDataList: MutableList<BloodData>
    /**
     * Created only when the first load finds readings; deleteData and queryDataByTime reuse it
     * with !!, so they rely on that load having run.
     */
    private var kLineData: KLineChartData? = null
    lateinit var bloodList: MutableList<BloodPressureItem>

    /**
     * Never reassigned here, so every parseData and l call receives false.
     */
    private var land: Boolean = false

    private var startDay: CalendarDay = CalendarDay.today()
    private var endDay: CalendarDay = CalendarDay.today()
    /**
     * The defaults cover today: startStamp is its first millisecond and endStamp its last, one
     * below the next day's start.
     */
    private var startStamp: Long = getStartOfDayTimestamp()
    private var endStamp: Long = getStartOfNextDayTimestamp() - 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        initView()
        binding.notLayout.setOnClickListener {
            BloodApplication.firebaseAnalytics.logEvent("Click_add_pressuretrend", ParametersBuilder().bundle)
            startActivity(Intent(this,MainActivity::class.java));
            MainActivity.nfLiveData.postValue(BloodDialog::class.java)
        }
    }

    private fun initData() {
        // Builds startDay from startStamp by formatting year, month and day separately; "MM"
        // yields 1 to 12, the same 1-based month setUpStartDayAndEndDay gets by adding 1 to
        // Calendar.MONTH.
        startDay=CalendarDay.from(convertTimestampToDate(startStamp,"yyyy").toInt(), convertTimestampToDate(startStamp,"MM").toInt(),convertTimestampToDate(startStamp,"dd").toInt())

        lifecycleScope.launch {
            bloodList = model.getAll()
            if (bloodList.isEmpty()) {
                showHideUi()
                return@launch
            }
            BloodApplication.firebaseAnalytics.logEvent("Exposure_of_pressuretrend", ParametersBuilder().bundle)
            kLineData = KLineChartData(this@BloodTrendActivity)
            binding.combinedchart.l(land)
            bloodDataList = mutableListOf()
            bloodList.forEach {
                bloodDataList.add(
                    BloodData(
                        it.systolic.toFloat(), it.systolic.toFloat(), it.diastolic.toFloat(),
                        it.diastolic.toFloat(), it.pluse,it.time
                    )
                )
            }

            kLineData!!.parseData(ChartData(bloodDataList), "000001.IDX.SH", land)
            binding.combinedchart.setDataToChart(kLineData)


            if (bloodDataList.isEmpty()) {
                return@launch
            }
            // The detail panel starts on the first reading, and the delete button below targets
            // index 0 to match it until a chart tap replaces the listener.
            val bloodData = bloodDataList.first()
            binding.timeTv.text =
                convertTimestampToDate(bloodData.time, "MMM dd,yyyy HH:mm")
            binding.dataTv.text = "${bloodData.close.toInt()}\n" + "${bloodData.open.toInt()}"
            binding.levelColor.setBackgroundResource(
                LevelUtils.getLevelColorDraw(bloodData.close.toInt(),bloodData.open.toInt()))
            binding.pulseTv.text = bloodData.pluse.toString() + "BPM"
            binding.levelTv.text = LevelUtils.getLevel(bloodData.close.toInt(),bloodData.open.toInt())

            binding.deleteBtn.setOnClickListener {
                deleteData(0)
            }


            // Replaces the whole-day defaults with the loaded readings' own timestamps and moves
            // startDay and endDay so the pickers open on those dates.
            setUpStartDayAndEndDay(bloodDataList)

            binding.startTimeTv.text= convertTimestampToDate(startStamp,"MMM dd,yyyy")
            binding.endTimeTv.text= convertTimestampToDate(endStamp,"MMM dd,yyyy")
            // Runs in its own coroutine so the 600 ms wait doesn't hold up this one;
            // lifecycleScope cancels it if the activity is destroyed first.
            lifecycleScope.launch {
                delay(600)
                binding.combinedchart.r()
            }

        }


    }

    /**
     * Runs only after the user confirms. Removing index from bloodList returns the
     * BloodPressureItem that model.deleteData then deletes. Example: tapping the third point gives
     * index 2, which drops bloodDataList[2], bloodList[2] and that stored row.
     */
    private fun deleteData(index: Int) {
        Dialogs.showDeleteDialog(this) {
            lifecycleScope.launch {
                bloodDataList.removeAt(index)
                model.deleteData(bloodList.removeAt(index))
                // Deleting the last reading switches to the empty state instead of redrawing an
                // empty chart.
                if (bloodDataList.isEmpty()) {
                    showHideUi()
                } else {
                    kLineData!!.parseData(ChartData(bloodDataList), "000001.IDX.SH", land)
                    binding.combinedchart.s(kLineData)
                    // The shown reading is gone: delete waits for the next tapped point.
                    binding.detailLayout.invisable()
                }

            }
        }
    }

    private fun initView() {
        AppFlags.ISLOADNO=true
        binding.topBar.titleTv.text="Blood Pressure-TRENDS"
        binding.topBar.backBtn.setOnClickListener {
            // Requests the "report" ad before closing. Any ad that arrives is shown through
            // showBloodBigAd.
            letMeShowInt()
            finish()
        }

        binding.startTimeLayout.setOnClickListener {
            val calendarDialog = CalendarDialog()
            calendarDialog.setTimeListener { year, month, day, timeStamp ->
                    startStamp = timeStamp
                    startDay = CalendarDay.from(year, month, day)
                    binding.startTimeTv.text=convertTimestampToDate(startStamp,"MMM dd,yyyy")
                    queryDataByTime()
            }

            calendarDialog.showDialog(
                supportFragmentManager, startDay,it.y+it.height)
        }
        binding.endTimeLayout.setOnClickListener {
            val calendarDialog = CalendarDialog()
            // One day is 86,400,000 ms, so for a pick stamped at midnight the range ends at
            // 23:59:59.999 that same day.
            calendarDialog.setTimeListener { year, month, day, timeStamp ->
                // The end of the picked day, so its readings stay in the range.
                endStamp = timeStamp + 86400_000 - 1
                endDay = CalendarDay.from(year, month, day)


                binding.endTimeTv.text= convertTimestampToDate(endStamp,"MMM dd,yyyy")
                queryDataByTime()

            }
            calendarDialog.showDialog(
                supportFragmentManager, endDay,it.y+it.height,it.x+it.width)
        }

        // index is the tapped point's position in the chart data, which matches bloodList because
        // both lists are rebuilt together.
        binding.combinedchart.setOnClickItemListener { diastolic, systolic, pulse, time, index, _, _ ->
            binding.timeTv.text=convertTimestampToDate(time,"MMM dd,yyyy HH:mm")
            // Unlike the other fields, diastolic arrives as an Int and is shown without conversion.
            binding.dataTv.text = "${systolic.toInt()}\n" + "$diastolic"
            binding.levelColor.setBackgroundResource(
                LevelUtils.getLevelColorDraw(systolic.toInt(),diastolic))
            binding.pulseTv.text = pulse.toString() + "BPM"
            binding.levelTv.text = LevelUtils.getLevel(systolic.toInt(),diastolic)
            binding.detailLayout.visable()
            binding.deleteBtn.setOnClickListener {
                deleteData(index)
            }
        }
    }

    /**
     * The listener is registered before the request so a pooled ad can reach showBloodBigAd on
     * this activity.
     */
    private fun letMeShowInt() {
            BloodAdManager.setHugeAdListener(this)
            BloodAdManager.getBloodAdFromPool("report")
    }

    fun queryDataByTime() {
        lifecycleScope.launch {
            val list = model.getAllByTime(startStamp, endStamp)
            // An empty result keeps the previous chart, lists and detail state rather than showing
            // the empty layout.
            if (list.isEmpty()) {
                return@launch
            } else {
                // bloodList follows the chart, so a tapped index deletes the reading it shows.
                bloodList = list
                bloodDataList = mutableListOf()
                list.forEach {
                    bloodDataList.add(
                        BloodData(
                            it.systolic.toFloat(), it.systolic.toFloat(), it.diastolic.toFloat(),
                            it.diastolic.toFloat(), it.pluse, it.time
                        )
                    )
                }

                kLineData!!.parseData(ChartData(bloodDataList), "000001.IDX.SH", land)
                binding.combinedchart.s(kLineData)
                // The indexes changed: delete waits for the next tapped point.
                binding.detailLayout.invisable()
            }

        }
    }

    /**
     * Needs a non-empty list, since last() and first() throw on an empty one; initData returns
     * early on no readings before calling. Calendar.MONTH is 0-based, hence the +1 for
     * CalendarDay.
     */
    private fun setUpStartDayAndEndDay(list: List<BloodData>) {
        // The range runs from the last entry to the first one.
        startStamp = list.last().time
        endStamp = list.first().time

        val calendar1= Calendar.getInstance();
        calendar1.timeInMillis = startStamp
        startDay = CalendarDay.from(calendar1.get(Calendar.YEAR), calendar1.get(Calendar.MONTH)+1,calendar1.get(Calendar.DAY_OF_MONTH))

        val calendar2= Calendar.getInstance();
        calendar2.timeInMillis = endStamp
        endDay = CalendarDay.from(calendar2.get(Calendar.YEAR), calendar2.get(Calendar.MONTH)+1,calendar2.get(Calendar.DAY_OF_MONTH))

    }

    /**
     * Logs an exposure event and hides the chart, detail panel, date pickers and split view,
     * leaving the add layout as the only way forward.
     */
    fun showHideUi() {
        BloodApplication.firebaseAnalytics.logEvent("Exposure_of_pressuretrendempty", ParametersBuilder().bundle)
        binding.detailLayout.invisable()
        binding.notLayout.visable()
        binding.combinedchart.invisable()
        binding.startTimeLayout.invisable()
        binding.endTimeLayout.invisable()
        binding.splitView.invisable()
    }

    override fun showBloodBigAd(bloodAdWrapper: BloodAdWrapper?) {
        bloodAdWrapper?.showBloodAd(this)
    }

    override fun onClose() {
    }
}
