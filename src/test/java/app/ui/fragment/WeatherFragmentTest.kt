package app.ui.fragment

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.tabs.BottomTab
import app.tabs.TabRegistry
import com.lorradex.magnifier.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.weather.WeatherServer
import java.nio.file.Paths

@RunWith(RobolectricTestRunner::class)
class WeatherFragmentTest {
    private var server: WeatherServer? = null

    @After
    fun stopServer() {
        server?.stop()
    }

    private fun showWeather(): View {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The fragment goes into a bare AppCompatActivity, so only the weather card is exercised,
        // not the home screen.
        val fragment = TabRegistry.createTab(BottomTab.TAB_WEATHER)!!.createFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment.requireView()
    }

    private fun text(card: View, id: Int) = card.findViewById<TextView>(id).text.toString()

    // runs the main looper until the card shows a place or the time is up
    private fun waitForCard(card: View, millis: Long) {
        val end = System.currentTimeMillis() + millis
        // An empty place field means the reply is not bound yet; the loop stops as soon as it is.
        while (System.currentTimeMillis() < end && text(card, R.id.tv_location).isEmpty()) {
            shadowOf(Looper.getMainLooper()).idle()
            // idle only runs work already queued on the main looper; the real sleep gives the
            // fetch thread time to post its result.
            Thread.sleep(20)
        }
    }

    @Test
    fun showsTheStandInServersWeather() {
        server = WeatherServer().also { it.start() }
        val card = showWeather()
        waitForCard(card, 10_000)
        assertEquals("浙江 杭州市", text(card, R.id.tv_location))
        assertEquals("多云", text(card, R.id.tv_weather))
        assertEquals("18°", text(card, R.id.tv_temperature))
        assertEquals("湿度 65%", text(card, R.id.tv_humidity))
        assertEquals("东南风 3级", text(card, R.id.tv_wind))
        assertEquals("2021-12-29 14:00:00 发布", text(card, R.id.tv_publish_time))
    }

    @Test
    fun failingServerLeavesTheCardUnfilled() {
        // without its data file the server answers 500
        server = WeatherServer(WeatherServer.HOST, WeatherServer.PORT, Paths.get("target/no-weather.json"))
            .also { it.start() }
        val card = showWeather()
        // Here the card never fills, so the wait always runs to its full 2 s.
        waitForCard(card, 2_000)
        assertEquals("", text(card, R.id.tv_location))
        assertEquals("", text(card, R.id.tv_temperature))
    }
}
