/*
 * Runs the dialog's flow-layout setup; because it suspends, it must be called from a coroutine.
 */
package com.example.blood.uis.booldSugar

suspend fun SugarDialog.setUpFlowLayoutOnStart() {
    setUpFlowLayout()
}
