package com.welnovik.cowbook

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.welnovik.cowbook.data.source.local.ToDoDatabase
import org.junit.After
import org.junit.Assert.fail
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Each test is a fresh install: Robolectric creates the App (which starts Koin) and a new data
 * folder; afterwards Koin and the process-wide database are let go, as when the process ends.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    val app: App get() = RuntimeEnvironment.getApplication() as App

    @After
    fun endProcess() {
        stopKoin()
        val instance = ToDoDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }
        (instance.get(null) as ToDoDatabase?)?.close()
        instance.set(null, null)
    }

    /** Runs the main looper until [done] gives a value (Room works on its own threads). */
    fun <T : Any> waitFor(done: () -> T?): T {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            done()?.let { if (it != false) return it }
            Thread.sleep(10)
        }
        fail("timed out")
        throw AssertionError()
    }

    /** Starts the launcher activity that the manifest names, as Android does. */
    fun launch(): AppCompatActivity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<AppCompatActivity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }
}
