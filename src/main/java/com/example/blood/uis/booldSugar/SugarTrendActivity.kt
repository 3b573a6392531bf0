/*
 * Shows the stored blood sugar readings as a chart, with a detail panel for one reading, and lets
 * the user delete that reading or narrow the chart to a date range. onCreate starts initData,
 * which loads every reading in a coroutine, and initView, which wires up the back button, both
 * date pickers and chart taps. sugarList and chartItemDataList are kept in the same order, so a
 * chart index picks the stored item to delete. deleteData and queryDataByTime rebuild the chart
 * from these lists through kLineData. When no readings are left, showHideUi swaps the chart for
 * the empty layout.
 */
package com.example.blood.uis.booldSugar

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.example.blood.BloodApplication
import com.example.blood.bloodAd.BloodAdManager
import com.example.blood.bloodAd.adsss.BloodAdWrapper
import com.example.blood.bloodAd.callbackkkkk.HugeBloodCallBack
import app.ui.binding.SugarTrendBinding
import com.example.blood.ext.convertTimestampToDate
import com.example.blood.ext.getStartOfDayTimestamp
import com.example.blood.ext.getStartOfNextDayTimestamp
import com.example.blood.ext.invisable
import com.example.blood.ext.visable
import com.example.blood.repository.room.BloodSugarItem
import com.example.blood.uis.MainActivity
import com.example.blood.uis.base.BaseActivity
import com.example.blood.uis.dialogs.CalendarDialog
import com.example.blood.uis.dialogs.Dialogs
import com.example.blood.utils.LevelUtils
import com.github.mikephil.charting.BloodData
import com.github.mikephil.charting.ChartData
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.prolificinteractive.materialcalendarview.CalendarDay
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.github.mikephil.charting.stockChart.KLineChartData
import flags.AppFlags
import java.util.Calendar

class SugarTrendActivity : BaseActivity<SugarTrendBinding>(SugarTrendBinding::inflate),
    HugeBloodCallBack {
    /**
     * Chart points built from sugarList in the same order. Set in initData or queryDataByTime
     * before any other use.
     */
    lateinit var chartItemDataList: MutableList<BloodData>
    /**
     * Created by initData only when readings exist. deleteData and queryDataByTime use it with !!,
     * so they rely on that having happened.
     */
    var kLineData: KLineChartData? = null
    /**
     * Never changed here, so the chart is always set up and parsed with false.
     */
    var land = false
    lateinit var sugarList: MutableList<BloodSugarItem>
    val sugarModel: SugarViewModel by lazy {
        ViewModelProvider(this, SugarViewModel.SugarViewModelFactory())[SugarViewModel::class.java]
    }
    var startDay: CalendarDay = CalendarDay.today()
    var endDay: CalendarDay = CalendarDay.today()
    /**
     * Default range is today, from its start to one millisecond before the next day starts.
     */
    var startStamp = getStartOfDayTimestamp()
    var endStamp = getStartOfNextDayTimestamp() - 1

    /**
     * Asks for confirmation, then removes the reading at dataIndex from both lists and from
     * storage. dataIndex must match the current lists, which is why the panel is hidden after
     * every rebuild.
     */
    private fun deleteData(dataIndex: Int) {
        Dialogs.showDeleteDialog(this) {
            lifecycleScope.launch {
                chartItemDataList.removeAt(dataIndex)
                val item = sugarList.removeAt(dataIndex)
                sugarModel.deleteData(item)
                // With the last reading gone, the empty layout replaces the chart instead of
                // parsing an empty list.
                if (chartItemDataList.isEmpty()) {
                    showHideUi()
                    return@launch
                }
                kLineData!!.parseData(
                    ChartData(chartItemDataList),
                    "000001.IDX.SH", land
                )
                binding.combinedchart.s(kLineData)
                // The shown reading is gone: delete waits for the next tapped point.
                binding.detailLayout.invisable()
            }
        }
    }

    private fun initData() {
        lifecycleScope.launch {
            sugarList = sugarModel.getAll()
            // Empty storage shows the empty layout and leaves kLineData null.
            if (sugarList.isEmpty()) {
                showHideUi()
                return@launch
            }
            BloodApplication.firebaseAnalytics.logEvent("Exposure_of_sugartrend", ParametersBuilder().bundle)
            kLineData = KLineChartData(this@SugarTrendActivity)
            binding.combinedchart.l(land)
            chartItemDataList = arrayListOf()
            // The reading's value fills both of the first two fields; the detail panel later reads
            // it back as close.
            sugarList.forEach {
                val bloodData =
                    BloodData(it.value, it.value, 0f, 0f, 0, it.time, it.state, it.unit)
                chartItemDataList.add(bloodData)
            }
            kLineData!!.parseData(ChartData(chartItemDataList), "000001.IDX.SH", land)
            binding.combinedchart.setDataToChart(kLineData)
            if (chartItemDataList.isEmpty()) return@launch

            // The panel starts on the first reading, so its delete button targets index 0.
            val bloodData = chartItemDataList.first()
            binding.timeTv.text = convertTimestampToDate(bloodData.time, "MMM dd,yyyy HH:mm")
            // Rounded to one decimal, e.g. 5.43 shows as 5.4.
            binding.dataTv.text = String.format("%.1f", bloodData.close)
            // Unit code 0 means mg/dL; any other code is shown as mmol/L.
            binding.unitTv.text = if (bloodData.unit == 0) "mg/dL" else "mmol/L"
            binding.levelColor.setBackgroundResource(
                LevelUtils.getSugarLevelColorDraw(
                    bloodData.close, LevelUtils.getSugarStateIndex(bloodData.state), bloodData.unit
                )
            )
            binding.pulseTv.text = bloodData.state
            binding.levelTv.text = AppFlags.getSugarLevelText(
                bloodData.close, bloodData.state, bloodData.unit
            )
            binding.detailLayout.visable()
            binding.deleteBtn.setOnClickListener {
                deleteData(0)
            }
            // A nested launch, so the 600 ms wait does not hold up the date labels set below.
            lifecycleScope.launch {
                delay(600)
                binding.combinedchart.r()
            }
            // The labels then show the dates of the readings' range instead of the today defaults.
            setUpStartDayAndEndDay(chartItemDataList)
            binding.startTimeTv.text = convertTimestampToDate(startStamp, "MMM dd,yyyy")
            binding.endTimeTv.text = convertTimestampToDate(endStamp, "MMM dd,yyyy")
        }
    }

    private fun initView() {
        AppFlags.adShowing = false
        binding.topBar.titleTv.text = "Blood Sugar-TRENDS"
        binding.topBar.backBtn.setOnClickListener {
            letMeShowInt()
            finish()
        }
        binding.startTimeLayout.setOnClickListener {
            val dialog = CalendarDialog()
            // Picking a start day refilters right away with the current endStamp.
            dialog.setTimeListener { year: Int, month: Int, day: Int, stamp: Long ->
                startStamp = stamp
                startDay = CalendarDay.from(year, month, day)
                binding.startTimeTv.text = convertTimestampToDate(stamp, "MMM dd,yyyy")
                queryDataByTime()
            }
            dialog.showDialog(
                supportFragmentManager, startDay, it.y + it.height
            )
        }
        binding.endTimeLayout.setOnClickListener {
            val dialog = CalendarDialog()
            dialog.setTimeListener { year: Int, month: Int, day: Int, stamp: Long ->
                // The end day is included: the range runs up to the start of the next day.
                endStamp = stamp + 86_400_000L
                endDay = CalendarDay.from(year, month, day)
                // The label uses the picked stamp, not endStamp, so it shows the chosen day rather
                // than the next one.
                binding.endTimeTv.text = convertTimestampToDate(stamp, "MMM dd,yyyy")
                queryDataByTime()
            }
            dialog.showDialog(
                supportFragmentManager, endDay, it.y + it.height, it.x + it.width
            )
        }
        // Each tap fills the panel from the tapped point and rebinds delete to its index,
        // replacing the previous listener.
        binding.combinedchart.setOnClickItemListener { _, value, _, time, dataIndex, state, unit ->
            binding.timeTv.text = convertTimestampToDate(time, "MMM dd,yyyy HH:mm")
            // Unlike the first panel in initData, this value is not rounded to one decimal.
            binding.dataTv.text = value.toString()
            binding.unitTv.text = if (unit == 0) "mg/dL" else "mmol/L"
            // The color comes from AppFlags as a color value, while initData sets a drawable from
            // LevelUtils.
            binding.levelColor.setBackgroundColor(AppFlags.getSugarLevelColor(value, state, unit))
            binding.pulseTv.text = state
            binding.levelTv.text = AppFlags.getSugarLevelText(value, state, unit)
            binding.detailLayout.visable()
            binding.deleteBtn.setOnClickListener {
                deleteData(dataIndex)
            }
        }
    }

    /**
     * Registers this screen as the listener before requesting the "report" ad. Any ad arrives
     * later in showBloodBigAd.
     */
    private fun letMeShowInt() {
        BloodAdManager.setHugeAdListener(this)
        BloodAdManager.getBloodAdFromPool("report")
    }

    /**
     * Reloads the readings between startStamp and endStamp. An empty result returns early, so the
     * chart, both lists and the panel keep the previous data.
     */
    fun queryDataByTime() {
        lifecycleScope.launch {
            val list = sugarModel.getAllByTime(startStamp, endStamp)
            if (list.isEmpty()) return@launch
            chartItemDataList = arrayListOf()
            // sugarList follows the chart, so a delete removes the reading at the tapped index.
            sugarList = list
            list.forEach {
                val bloodData = BloodData(it.value, it.value, 0f, 0f, 70, it.time, it.state, it.unit)
                chartItemDataList.add(bloodData)
            }
            kLineData!!.parseData(ChartData(chartItemDataList), "000001.IDX.SH", land)
            binding.combinedchart.s(kLineData)
            // The indexes changed: delete waits for the next tapped point.
            binding.detailLayout.invisable()
        }
    }

    /**
     * Takes the start from the last item and the end from the first, which fits a list that runs
     * newest first. endStamp becomes the exact time of the newest reading, not the end of its day.
     */
    private fun setUpStartDayAndEndDay(list: List<BloodData>) {
        startStamp = list.last().time
        endStamp = list.first().time
        val calendarStart = Calendar.getInstance()
        calendarStart.timeInMillis = startStamp
        // Calendar.MONTH counts from 0, so +1 gives a month from 1 to 12; March is 2 and becomes
        // 3.
        startDay = CalendarDay.from(
            calendarStart.get(Calendar.YEAR),
            calendarStart.get(Calendar.MONTH) + 1,
            calendarStart.get(Calendar.DAY_OF_MONTH)
        )
        val calendarEnd = Calendar.getInstance()
        calendarEnd.timeInMillis = endStamp
        endDay = CalendarDay.from(
            calendarEnd.get(Calendar.YEAR),
            calendarEnd.get(Calendar.MONTH) + 1,
            calendarEnd.get(Calendar.DAY_OF_MONTH)
        )

    }

    /**
     * Logs the empty event on every call and hides the panel, chart and both date pickers.
     */
    fun showHideUi() {
        BloodApplication.firebaseAnalytics.logEvent("Exposure_of_sugartrendempty", ParametersBuilder().bundle)
        binding.detailLayout.invisable()
        binding.notLayout.visable()
        binding.combinedchart.invisable()
        binding.startTimeLayout.invisable()
        binding.endTimeLayout.invisable()
        binding.splitView.invisable()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initData only launches a coroutine, so initView's listeners are set before the readings
        // arrive.
        initData()
        initView()
        binding.notLayout.setOnClickListener {
            BloodApplication.firebaseAnalytics.logEvent("Click_add_sugartrend", ParametersBuilder().bundle)
            startActivity(Intent(this, MainActivity::class.java))
            MainActivity.nfLiveData.postValue(SugarDialog::class.java)
        }
    }

    override fun onClose() {

    }

    override fun showBloodBigAd(bloodAdWrapper: BloodAdWrapper?) {
        // A null wrapper shows nothing.
        bloodAdWrapper?.showBloodAd(this)
    }

}
