/*
 * Sets the process-wide Prefs, then starts Koin through initDI, once the application process is
 * created.
 */
package com.welnovik.cowbook

import android.app.Application
import com.welnovik.cowbook.data.Prefs

class App : Application() {

    companion object {
        var prefs: Prefs? = null
    }

    override fun onCreate() {
        super.onCreate()
        prefs = Prefs(applicationContext)
        initDI()
    }
}
