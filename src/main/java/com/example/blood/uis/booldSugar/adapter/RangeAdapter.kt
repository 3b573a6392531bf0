/*
 * Shows one row per WrapperData, with a state title and four range labels built from that item's
 * low, normal, pre and diabetes values. setData replaces the list and forces a full rebind. Each
 * row is inflated from item_sugar_range, and its holder looks up the five TextViews once, so
 * binding only sets text.
 */
package com.example.blood.uis.booldSugar.adapter

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bloodsugar.healthapp.R
import com.example.blood.ext.inflate
import com.example.blood.uis.booldSugar.SugarRangeActivity

class RangeAdapter : RecyclerView.Adapter<RangeAdapter.RangeViewHolder>() {
    /**
     * Starts empty, so no rows appear until setData is called.
     */
    private var arrayList = ArrayList<SugarRangeActivity.WrapperData>()
    override fun getItemCount() = arrayList.size

    fun setData(arrayList: ArrayList<SugarRangeActivity.WrapperData>) {
        // This keeps the caller's own list object rather than a copy.
        this.arrayList = arrayList
        notifyDataSetChanged()
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RangeViewHolder, position: Int) {
        val data = arrayList[position]
        holder.title_tv.text = data.state
        // Each band starts where the previous one ends, so shared values appear twice. For
        // example, low=4, normal=6, pre=7 and diabetes=8 give "<4", "4 - 6", "6 - 7" and "≥8".
        holder.low_tv.text = "<${data.low}"
        holder.normal_tv.text = "${data.low} - ${data.normal}"
        holder.pre_tv.text = "${data.normal} - ${data.pre}"
        holder.diabetes_tv.text = "≥${data.diabetes}"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RangeViewHolder {
        return RangeViewHolder(R.layout.item_sugar_range.inflate(parent))
    }


    inner class RangeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title_tv: TextView = view.findViewById(R.id.title_tv)
        val low_tv: TextView = view.findViewById(R.id.low_tv)
        val normal_tv: TextView = view.findViewById(R.id.normal_tv)
        val pre_tv: TextView = view.findViewById(R.id.pre_tv)
        val diabetes_tv: TextView = view.findViewById(R.id.diabetes_tv)
    }

}
