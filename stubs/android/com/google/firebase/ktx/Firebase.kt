// Stands in for com.google.firebase.ktx.Firebase and its initialize extension (Firebase KTX): an
// entry point with nothing behind it; initialize has nothing to set up.
package com.google.firebase.ktx

import android.content.Context

object Firebase

/**
 * Returns nothing; Firebase KTX's initializes and returns a FirebaseApp.
 */
fun Firebase.initialize(context: Context) {
}
