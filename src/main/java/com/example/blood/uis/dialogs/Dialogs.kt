/*
 * Builds and shows five kinds of popup, each from its own layout inflated with no parent. Every
 * show function wires the view's buttons, builds an AlertDialog with CommDialogStyle, stores it in
 * a companion field, shows it, and then widens its window. Click handlers dismiss through that
 * shared field, not through a local, so they close the dialog most recently stored for that kind.
 * Each call overwrites the field, so a dialog that is still open becomes unreachable through it.
 * Resizing happens after show(), so it replaces the size the dialog had when shown.
 */
package com.example.blood.uis.dialogs

import android.app.AlertDialog
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bloodsugar.healthapp.R
import com.example.blood.ext.dp2px
import com.example.blood.ext.getScreenWidth
import com.example.blood.ext.showToast
import com.example.blood.uis.booldSugar.adapter.StateAdapter

class Dialogs {
    companion object {
        // 删除记录弹窗
        var delateDialog: AlertDialog? = null

        /**
         * Not cancelable, so back and outside taps do nothing and only the two buttons close it.
         * The delete button runs block before dismissing, so the caller's work starts while the
         * dialog is still up.
         */
        fun showDeleteDialog(context: Context, block: () -> Unit) {
            val delateDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_delete, null)
            delateDialogView.findViewById<TextView>(R.id.delete_btn).setOnClickListener {
                block()
                delateDialog?.dismiss()
            }
            delateDialogView.findViewById<TextView>(R.id.cancel_btn).setOnClickListener {
                delateDialog?.dismiss()
            }

            delateDialog =
                AlertDialog.Builder(context, R.style.CommDialogStyle).setCancelable(false)
                    .setView(delateDialogView).create()
            delateDialog?.show()
            delateDialog?.window?.setAttributes(delateDialog?.window?.attributes?.apply {
                // Width is the getScreenWidth() result minus dp2px(20F). For example, a 1080-pixel
                // width minus a 60-pixel margin gives 1020 pixels, while height follows the
                // content.
                width = getScreenWidth() - dp2px(20F)
                height = WindowManager.LayoutParams.WRAP_CONTENT
            })
        }

        // 状态弹窗
        var stateDialog: AlertDialog? = null
        /**
         * The list shows whatever the supplied adapter holds. This function only sets its layout
         * and a click lambda that closes the dialog after an item is picked.
         */
        fun showStateDialog(context: Context, stateAdapter: StateAdapter) {
            val stateDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_state, null)
            stateDialogView.findViewById<ImageView>(R.id.close_btn).setOnClickListener {
                stateDialog?.dismiss()
            }
            val recyclerView = stateDialogView.findViewById<RecyclerView>(R.id.recycler_view)
            // The lambda dismisses through stateDialog, which is assigned further down. This works
            // because clicks can only happen after show().
            stateAdapter.setItemClickNext {
                stateDialog?.dismiss()
            }
            recyclerView.adapter = stateAdapter
            // The layout manager is a vertical linear one, so items stack top to bottom.
            val manager = LinearLayoutManager(context)
            manager.orientation = RecyclerView.VERTICAL
            recyclerView.layoutManager = manager

            stateDialog =
                AlertDialog.Builder(context, R.style.CommDialogStyle).setCancelable(true)
                    .setView(stateDialogView).create()
            stateDialog?.show()
            stateDialog?.window?.setAttributes(stateDialog?.window?.attributes?.apply {
                width = getScreenWidth() - dp2px(20F)
                height = WindowManager.LayoutParams.WRAP_CONTENT
            })
        }

        // Level弹窗
        var levelDialog: AlertDialog? = null
        fun showLevelDialog(context: Context) {
            val levelDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_level, null)
            levelDialogView.findViewById<TextView>(R.id.btn).setOnClickListener {
                levelDialog?.dismiss()
            }

            levelDialog =
                AlertDialog.Builder(context, R.style.CommDialogStyle).setCancelable(true)
                    .setView(levelDialogView).create()
            levelDialog?.show()
            levelDialog?.window?.setAttributes(levelDialog?.window?.attributes?.apply {
                width = getScreenWidth() - dp2px(20F)
                height = WindowManager.LayoutParams.WRAP_CONTENT
            })
        }

        // 添加标签弹窗
        var addTagDialog: AlertDialog? = null
        /**
         * The default block does nothing, so callers that pass none get a dialog that only closes.
         * Not cancelable, so only Cancel or Add dismiss it.
         */
        fun showAddTagDialog(context: Context, block: (String) -> Unit = {}) {
            val addTagDialogView =
                LayoutInflater.from(context).inflate(R.layout.dialog_add_tags, null)
            addTagDialogView.findViewById<EditText>(R.id.content_tv)
                .addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {

                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {

                    }

                    // The listener only warns and does not cut the text. At 20 characters, and on
                    // every later edit that keeps the text at 20 or more, the toast shows again.
                    override fun afterTextChanged(s: Editable?) {
                        if (s?.length!! >= 20) {
                            "Cannot exceed 20 characters".showToast()
                        }
                    }
                })

            addTagDialogView.findViewById<TextView>(R.id.cancel_btn).setOnClickListener {
                addTagDialog?.dismiss()
            }

            // Text is read when Add is tapped, not from the watcher.
            addTagDialogView.findViewById<TextView>(R.id.add_btn).setOnClickListener {
                val tagContent =
                    addTagDialogView.findViewById<EditText>(R.id.content_tv).text.toString()
                // Empty input skips block but still dismisses. Whitespace-only text is not empty,
                // so it is passed on.
                if (tagContent.isNotEmpty()) {
                    block(tagContent)
                }
                addTagDialog?.dismiss()
            }

            addTagDialog =
                AlertDialog.Builder(context, R.style.CommDialogStyle).setCancelable(false)
                    .setView(addTagDialogView).create()
            addTagDialog?.show()
            addTagDialog?.window?.setAttributes(addTagDialog?.window?.attributes?.apply {
                width = getScreenWidth() - dp2px(20F)
                height = WindowManager.LayoutParams.WRAP_CONTENT
            })
        }

        // Unit弹窗
        var unitDialog: AlertDialog? = null
        /**
         * The type picks which row starts selected, and each row's tap runs its own callback
         * before closing.
         */
        fun showUnitDialog(
            context: Context,
            type: Int,
            mgBlock: () -> Unit,
            mmBlock: () -> Unit
        ) {
            val unitDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_unit, null)
            // Only 0 preselects the mg row; any other value, including negative ones, preselects
            // mm.
            if (type == 0) {
                unitDialogView.findViewById<RelativeLayout>(R.id.mg).isSelected = true
            } else {
                unitDialogView.findViewById<RelativeLayout>(R.id.mm).isSelected = true
            }
            unitDialogView.findViewById<ImageView>(R.id.close_btn).setOnClickListener {
                unitDialog?.dismiss()
            }

            // The callback runs before dismiss, so the caller sees the choice while the dialog is
            // still showing.
            unitDialogView.findViewById<RelativeLayout>(R.id.mg).setOnClickListener {
                mgBlock()
                unitDialog?.dismiss()
            }
            unitDialogView.findViewById<RelativeLayout>(R.id.mm).setOnClickListener {
                mmBlock()
                unitDialog?.dismiss()
            }
            unitDialog =
                AlertDialog.Builder(context, R.style.CommDialogStyle).setCancelable(true)
                    .setView(unitDialogView).create()
            unitDialog?.show()
            unitDialog?.window?.setAttributes(unitDialog?.window?.attributes?.apply {
                width = getScreenWidth() - dp2px(20F)
                height = WindowManager.LayoutParams.WRAP_CONTENT
            })
        }
    }

}
