/*
 * Reads a reading's value, state and unit from the extras that startMe puts in and sets up the
 * shared action bar. It then asks AppFlags and LevelUtils for the level, its colour and its range
 * text.
 */
package com.example.blood.uis.booldSugar

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.ui.binding.ActivityLevelDescBinding
import com.bloodsugar.healthapp.R
import com.example.blood.uis.base.BaseActivity
import com.example.blood.utils.LevelUtils
import flags.AppFlags

/**
 * Describes the sugar level of one reading: its value, state, level in the level's colour and
 * the range that level covers.
 */
class LevelDescActivity : BaseActivity<ActivityLevelDescBinding>(ActivityLevelDescBinding::inflate) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing extras fall back to 0f, the state "Default" and unit 0, which shows as mg/dL.
        val value = intent.getFloatExtra(EXTRA_VALUE, 0f)
        val state = intent.getStringExtra(EXTRA_STATE) ?: "Default"
        val unit = intent.getIntExtra(EXTRA_UNIT, 0)
        binding.actionBar.titleTv.setText(R.string.level_desc_title)
        binding.actionBar.backBtn.setOnClickListener {
            finish()
        }
        // unit 0 shows mg/dL and any other value mmol/L; for example, 100f with unit 0 gives
        // "100.0 mg/dL". format uses the default locale, so some locales show a decimal comma.
        binding.valueTv.text = "%.1f %s".format(value, if (unit == 0) "mg/dL" else "mmol/L")
        binding.stateTv.text = state
        // One colour drives both the level text and the swatch, so the two always match.
        val color = AppFlags.getSugarLevelColor(value, state, unit)
        binding.levelTv.text = AppFlags.getLevel(value, state, unit)
        binding.levelTv.setTextColor(color)
        binding.levelColor.setBackgroundColor(color)
        binding.rangeTv.text = LevelUtils.getSugarLevelRangeStr(value, state, unit)
    }

    companion object {
        private const val EXTRA_VALUE = "value"
        private const val EXTRA_STATE = "state"
        private const val EXTRA_UNIT = "unit"

        fun startMe(context: Context, value: Float, state: String, unit: Int) {
            val intent = Intent(context, LevelDescActivity::class.java).apply {
                putExtra(EXTRA_VALUE, value)
                putExtra(EXTRA_STATE, state)
                putExtra(EXTRA_UNIT, unit)
            }
            context.startActivity(intent)
        }
    }
}
