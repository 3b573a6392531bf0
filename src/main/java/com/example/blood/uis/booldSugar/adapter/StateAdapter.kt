/*
 * Lists state names, each with a round marker that is selected only on the row whose index was
 * passed to setData. A tap reports the row's string and position to one callback, then fires a
 * second, argument-less callback. Both callbacks are lateinit and must be set through setItemClick
 * and setItemClickNext before any row is tapped, or Kotlin throws
 * UninitializedPropertyAccessException.
 */
package com.example.blood.uis.booldSugar.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bloodsugar.healthapp.R
import com.example.blood.ext.inflate

class StateAdapter : RecyclerView.Adapter<StateAdapter.StateViewHolder>() {
    private var arrayList = ArrayList<String>()
    /**
     * Defaults to 0, so the first row shows as selected until setData says otherwise. An index
     * outside the list selects no row.
     */
    private var selectedIndex = 0
    private lateinit var block: (String,Int) -> Unit
    private lateinit var blockNext: () -> Unit
    override fun getItemCount() = arrayList.size

    /**
     * Only stores the list and index without notifying the adapter, so visible rows change only
     * when they are next bound.
     */
    fun setData(arrayList: ArrayList<String>, index: Int) {
        this.arrayList = arrayList
        selectedIndex = index
    }
    fun setItemClick(block: (String,Int) -> Unit){
        this.block = block
    }
    fun setItemClickNext(block: () -> Unit){
        this.blockNext = block
    }
    override fun onBindViewHolder(holder: StateViewHolder, position: Int) {
        val string = arrayList[position]
        // This is set on every bind, so a recycled view clears a highlight left over from another
        // position.
        holder.roundIv.isSelected=selectedIndex==position
        holder.stateTv.text = string
        // Calls block, then blockNext. selectedIndex never changes on a tap.
        holder.itemView.setOnClickListener {
            block(string,position)
            blockNext()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StateViewHolder {
        return StateViewHolder(R.layout.item_state.inflate(parent))
    }


    inner class StateViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val stateTv:TextView = view.findViewById(R.id.state_tv)
        val roundIv:ImageView = view.findViewById(R.id.round_iv)
    }

}
