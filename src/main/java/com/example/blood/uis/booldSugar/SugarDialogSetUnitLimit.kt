/*
 * Checks the field text only once 1000 ms pass without a change, through the unit-limit collector;
 * it suspends until the flow ends.
 */
package com.example.blood.uis.booldSugar

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce

suspend fun SugarDialog.collectTextChanges(textChangesFlow: Flow<String>) {
    textChangesFlow
        .debounce(1000)
        .collect(SugarDialogUnitLimitCollector(this))
}
