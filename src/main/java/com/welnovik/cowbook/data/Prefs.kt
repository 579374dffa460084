/*
 * Wraps one SharedPreferences file in typed properties: each getter reads its key on every access,
 * and each setter writes it through apply().
 */
package com.welnovik.cowbook.data

import android.content.Context
import android.content.SharedPreferences

class Prefs (context: Context) {

    val PREFS_NAME = "com.welnovik.cowbook.data"
    val SHARED_NAME = "shared_name"
    val SHARED_COUNTRY = "shared_country"
    val SHARED_TAG = "shared_tag"
    val SHARED_FIVE = "five"

    /**
     * Mode 0 is Context.MODE_PRIVATE, so the file is private to this app.
     */
    val prefs: SharedPreferences = context.getSharedPreferences(PREFS_NAME, 0)

    /**
     * Stored under SHARED_NAME, and returns "Default" until a value has been written.
     */
    var image: String?
        get() = prefs.getString(SHARED_NAME, "Default") ?: "Not Set"
        set(value) = prefs.edit().putString(SHARED_NAME, value).apply()

    var countryTag: String?
        get() = prefs.getString(SHARED_COUNTRY, "")
        set(value) = prefs.edit().putString(SHARED_COUNTRY, value).apply()

    var firstTag: String?
        get() = prefs.getString(SHARED_TAG, "")
        set(value) = prefs.edit().putString(SHARED_TAG, value).apply()

    var five: Boolean
        get() = prefs.getBoolean(SHARED_FIVE, false)
        set(value) = prefs.edit().putBoolean(SHARED_FIVE, value).apply()

}
