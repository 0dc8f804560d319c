package com.bravovik.remotefortoshiba.smart

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import app.remote5.TouchPadFragment
import app.ui2.BaseScreen
import com.bravovik.remotefortoshiba.R
import com.bravovik.remotefortoshiba.host.AppHostRule
import com.bravovik.remotefortoshiba.screens.findText
import com.bravovik.remotefortoshiba.screens.idleUntil
import com.bravovik.remotefortoshiba.screens.tap
import com.bravovik.remotefortoshiba.topstrip.top.TopStripView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import strip.SectionedAdapter
import strip.StripPanelView
import topstrip.Entity

/** The touch pad's shortcut strip: an edit made in its edit panel survives a restart of the screen. */
@RunWith(RobolectricTestRunner::class)
class TouchpadStripTest {
    @get:Rule(order = 0) val host = AppHostRule()
    @get:Rule(order = 1) val smart = SmartTvScreen()

    /** The touch pad's strip, opened from the top bar's category list, once its slots are laid out. */
    private fun openStrip(screen: BaseScreen): TopStripView {
        tap(screen.findViewById(R.id.titleContainer))
        val list = screen.getScreenBinding().topBarRV as ViewGroup
        var row: View? = null
        idleUntil("the category list") { row = findText(list, screen.getString(R.string.category_touch_pad)); row != null }
        while (row!!.parent !== list) row = row!!.parent as View
        tap(row!!)
        val strip = (screen.currentFragment as TouchPadFragment).requireView().findViewById<TopStripView>(R.id.touchPadStrip)
        idleUntil("the strip's slots", 20_000) { clock(); strip.maxStripItems > 0 && strip.binding.itemsRV.childCount >= strip.maxStripItems }
        return strip
    }

    /** The app waits with delays on the main thread: its clock runs while the test waits. */
    private fun clock() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    @Test
    fun anItemPutOnTheStripIsThereAfterARestart() {
        val screen = smart.open()
        val strip = openStrip(screen)
        tap(strip.binding.itemsRV.getChildAt(0))
        val fragment = screen.currentFragment as TouchPadFragment
        var bank: RecyclerView? = null
        idleUntil("the edit panel's items", 20_000) {
            clock()
            bank = (fragment.currentPanel() as? StripPanelView)?.binding?.recyclerView as RecyclerView?
            (bank?.childCount ?: 0) > 1
        }
        val sections = (bank!!.adapter as SectionedAdapter).sections
        val picked = (0 until bank!!.childCount).map { bank!!.getChildAt(it) }
            .first { sections[bank!!.getChildAdapterPosition(it)] == null } as TextView
        val label = picked.text.toString()
        tap(picked)
        tap(screen.findViewById(R.id.doneContainer))
        screen.finish()
        InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(screen); callActivityOnStop(screen); callActivityOnDestroy(screen) }

        val again = openStrip(smart.show(smart.adapter))
        assertEquals(label, again.listAdapter.items.filterIsInstance<Entity>().single().label)
    }
}
