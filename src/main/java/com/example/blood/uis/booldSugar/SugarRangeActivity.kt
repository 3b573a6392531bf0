/*
 * Lists eight blood-sugar situations, each with four range thresholds, in a vertical RecyclerView.
 * The companion's unit field, set before launch, picks both the title and which fixed table of
 * values is loaded: mg/dL for 0 and mmol/L otherwise. The rows are built once in onCreate and
 * passed to RangeAdapter through setData.
 */
package com.example.blood.uis.booldSugar

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.ActivitySugarRangeBinding
import com.example.blood.BloodApplication
import com.example.blood.uis.base.BaseActivity
import com.example.blood.uis.booldSugar.adapter.RangeAdapter
import com.google.firebase.analytics.ktx.ParametersBuilder

class SugarRangeActivity : BaseActivity<ActivitySugarRangeBinding>(ActivitySugarRangeBinding::inflate) {
    /**
     * One row: a situation label with its low, normal, pre and diabetes values; in every row pre
     * and diabetes hold the same number, e.g. After eating(1h) in mg/dL is 72, 140, 153, 153.
     */
    inner class WrapperData(val state: String, val low: Float, val normal: Float, val pre: Float, val diabetes: Float)

    private val dataArray = ArrayList<WrapperData>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        /**
         * Logged on every creation, with an empty parameter bundle.
         */
        BloodApplication.firebaseAnalytics.logEvent("Exposure_of_sugarrange", ParametersBuilder().bundle)
        binding.actionBar.backBtn.setOnClickListener {
           finish()
        }
        binding.actionBar.titleTv.text = if (unit == 0) "Edit Range(mg/dL)" else "Edit Range(mmol/L)"
        /**
         * Both tables use the same eight labels in the same order, so only the numbers differ
         * between units; e.g. the Default row is 72/99/126/126 in mg/dL and 4.0/5.5/7/7 in mmol/L.
         */
        if (unit == 0) {
            dataArray.add(WrapperData("Default", 72.0f, 99f, 126f, 126f))
            dataArray.add(WrapperData("During fasting", 72.0f, 99f, 126f, 126f))
            dataArray.add(WrapperData("Before eating", 72.0f, 99f, 126f, 126f))
            dataArray.add(WrapperData("After eating(1h)", 72.0f, 140f, 153f, 153f))
            dataArray.add(WrapperData("After eating(2h)", 72.0f, 85f, 126f, 126f))
            dataArray.add(WrapperData("Before bedtime", 72.0f, 99f, 126f, 126f))
            dataArray.add(WrapperData("Before Workout", 72.0f, 99f, 126f, 126f))
            dataArray.add(WrapperData("After workout", 72.0f, 99f, 126f, 126f))
        } else {
            dataArray.add(WrapperData("Default", 4.0f, 5.5f, 7f, 7f))
            dataArray.add(WrapperData("During fasting", 4.0f, 5.5f, 7f, 7f))
            dataArray.add(WrapperData("Before eating", 4.0f, 5.5f, 7f, 7f))
            dataArray.add(WrapperData("After eating(1h)", 4.0f, 7.8f, 8.5f, 8.5f))
            dataArray.add(WrapperData("After eating(2h)", 4.0f, 4.7f, 7.0f, 7.0f))
            dataArray.add(WrapperData("Before bedtime", 4.0f, 5.5f, 7f, 7f))
            dataArray.add(WrapperData("Before Workout", 4.0f, 5.5f, 7f, 7f))
            dataArray.add(WrapperData("After workout", 4.0f, 5.5f, 7f, 7f))
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL

        }
        /**
         * setData receives the list filled above, so it must run after the rows for the chosen
         * unit have been added.
         */
        val adapter = RangeAdapter().apply {
            setData(dataArray)
        }
        binding.recyclerView.adapter = adapter
    }
    companion object{
        /**
         * Static, so it is read in onCreate and must be set before the activity starts; 0 selects
         * mg/dL and any other value selects mmol/L. It keeps its value for the life of the
         * process.
         */
        var unit : Int = 0
    }
}
