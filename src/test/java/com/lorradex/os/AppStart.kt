package com.lorradex.os

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import holidayserver.HolidayServer
import androidx.test.core.app.ApplicationProvider
import com.lorradex.magnifier.R
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import server.weather.WeatherServer
import standin.stats.StatsServer
import java.io.File
import java.time.Duration

/**
 * The README's start command, not a test (surefire's default names leave it out of `mvn test`):
 * `mvn -q test -Dtest=AppStart [-Dagree=true]`. It starts the app as Android would: the launcher
 * from the manifest, the application, the activities each screen opens, the main looper. Then it
 * writes the screen to target/screen.png and prints the texts on it. With -Dagree=true it taps
 * "同意" on the consent dialog, so the screens after it show.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class AppStart {

    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // single() fails unless the manifest declares exactly one launcher activity.
        val name = app.packageManager.queryIntentActivities(launcher, 0).single().activityInfo.name
        println("application: ${app.javaClass.name}, launcher: $name")
        // setClassName makes the intent explicit, so open can read its component.
        var activity = open(launcher.setClassName(app, name))
        if (System.getProperty("agree") == "true") {
            // Clicks the first shown dialog that has an agree button; with none, nothing is
            // clicked.
            ShadowDialog.getShownDialogs().firstNotNullOfOrNull { it.findViewById<View>(R.id.tv_Agree) }?.performClick()
        }
        // Runs the main looper for 10 s of app time, following each screen that is opened.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // nextStartedActivity takes the intent off the queue, so each started screen is opened
            // only once.
            shadowOf(activity).nextStartedActivity?.let { activity = open(it) }
        }
        // Dialogs shown and dismissed earlier stay in this list; only those still showing are
        // printed and drawn.
        val dialogs = ShadowDialog.getShownDialogs().filter { it.isShowing }
        println("screen: ${activity.javaClass.name}" + dialogs.joinToString("") { " + ${it.javaClass.name}" })
        // The activity must come first: writePng sizes the image by roots.first().
        val roots = listOf(activity.window.decorView) + dialogs.map { it.window!!.decorView }
        roots.forEach { printTexts(it) }
        writePng(roots, File("target/screen.png"))
        println("screen written to target/screen.png")
    }

    private fun open(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    companion object {
        /** The stand-in servers the app calls, started before the app is created. */
        @BeforeClass
        @JvmStatic
        fun startServers() {
            StatsServer.start()
            HolidayServer.start()
            WeatherServer().start()
        }
    }

    private fun printTexts(view: View) {
        // isShown is false under any hidden ancestor, so a hidden subtree is skipped whole.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println("text: ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }

    private fun writePng(roots: List<View>, file: File) {
        val screen = roots.first()
        // Sized to the activity window; a larger dialog is clipped.
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        screen.draw(canvas)
        for (dialog in roots.drop(1)) {
            // A dialog window sits centred over its activity, which it dims.
            canvas.drawColor(Color.argb(128, 0, 0, 0))
            canvas.save()
            // At w360dp xhdpi the screen is 720 px wide; a 600 px dialog starts at x = 60.
            canvas.translate((screen.width - dialog.width) / 2f, (screen.height - dialog.height) / 2f)
            dialog.draw(canvas)
            canvas.restore()
        }
        // Creates target/ when it does not exist yet, since outputStream does not.
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
