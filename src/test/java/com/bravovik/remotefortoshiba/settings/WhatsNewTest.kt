package com.bravovik.remotefortoshiba.settings

import android.graphics.Rect
import android.os.Looper
import android.view.ViewGroup
import app.ui.list.ListBottomSheet
import app.util2.CommonUtils
import com.bravovik.remotefortoshiba.App
import com.bravovik.remotefortoshiba.R
import com.bravovik.remotefortoshiba.host.AppHostRule
import com.bravovik.remotefortoshiba.onlinecontainer.types.smart.SmartOnlineContainerActivity
import com.bravovik.remotefortoshiba.screens.findText
import com.bravovik.remotefortoshiba.screens.idleUntil
import com.bravovik.remotefortoshiba.screens.loadRemoteConfig
import com.bravovik.remotefortoshiba.screens.tapOnScreen
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WhatsNewTest {

    @get:Rule val host = AppHostRule()

    /** The changelog the smart remote shows on connecting: not on the first start, then once per new notes. */
    @Test
    fun changelogSkipsTheFirstStartThenShowsOnce() {
        loadRemoteConfig()
        val screen = Robolectric.buildActivity(SmartOnlineContainerActivity::class.java).setup().get()
        val root = screen.binding.root
        fun sheet() = (0 until root.childCount).map { root.getChildAt(it) }.filterIsInstance<ListBottomSheet>().firstOrNull()
        var done = 0

        CommonUtils.showChangeLog(root, false) { done++ }
        assertEquals(1, done)
        assertNull(sheet())

        App.instance.getPreferences().putInt(2, "startup_count")
        CommonUtils.showChangeLog(root, false) { done++ }
        idleUntil("the changelog") { screen.findText("JUNE 23, 2024") != null }
        assertEquals(1, done)
        // Its lines are laid out where they can be read: each has a size and shows whole on the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        for (text in listOf("JUNE 23, 2024", "Bug Resolutions:")) {
            val line = screen.findText(text)!!
            val shown = Rect()
            assertTrue(text, line.width > 0 && line.getGlobalVisibleRect(shown) && shown.width() == line.width && shown.height() == line.height)
        }
        tapOnScreen(findText(sheet()!!, screen.getString(R.string.ui_close))!!)
        idleUntil("the changelog closed") { sheet() == null }
        assertEquals(2, done)

        CommonUtils.showChangeLog(root, false) { done++ }
        assertEquals(3, done)
        assertNull(sheet())
    }
}
