package com.bravovik.remotefortoshiba.settings

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import app.instructions.InstructionalBundle
import app.ui.textpanel.TextPanelFragment
import com.bravovik.remotefortoshiba.R
import com.bravovik.remotefortoshiba.host.AppHostRule
import com.bravovik.remotefortoshiba.instructionsnew.InstructionsActivityNew
import com.bravovik.remotefortoshiba.learnmore.LearnMoreActivityNew
import com.bravovik.remotefortoshiba.screens.OpenedScreens
import com.bravovik.remotefortoshiba.screens.findText
import com.bravovik.remotefortoshiba.screens.idleUntil
import com.bravovik.remotefortoshiba.screens.nextStarted
import com.bravovik.remotefortoshiba.screens.tap
import com.bravovik.remotefortoshiba.screens.tapOnScreen
import com.bravovik.remotefortoshiba.search.SearchActivityNew
import com.google.android.gms.ads.AdView
import headset.HeadsetFragment
import instructions.PlaceholderSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LearnMoreTest {

    @get:Rule val host = AppHostRule()

    @get:Rule val screens = OpenedScreens()

    private fun FragmentActivity.shownPage() = supportFragmentManager.fragments.firstOrNull { it.isResumed }

    /**
     * Search > "Other remotes (IR)" asks whether to switch to the mode the phone offers (INPUT, the
     * headset jack, without an IR blaster); its learn-more link opens that mode's tab.
     */
    @Test
    fun learnMoreOpensFromTheSwitchDialogOnTheOfferedModeAndItsTabsSwitchPages() {
        val search = screens.open(SearchActivityNew::class.java)
        tapOnScreen(search.findText(search.getString(R.string.search_other_remotes))!!)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertNotNull(search.findText(search.getString(R.string.session_switch_input)))
        tapOnScreen(search.findViewById(R.id.learnMoreTV))

        val screen = screens.next<LearnMoreActivityNew>(search, nextStarted())
        val pager = screen.findViewById<ViewPager2>(R.id.vpFragments)
        idleUntil("the INPUT page") { screen.shownPage() is HeadsetFragment }
        assertEquals(2, pager.currentItem)
        // The headset guide's first step shows without its [ ] bold markers, and its link opens the sound settings.
        val step = screen.findText(screen.getString(R.string.toshiba_headset_settings_pos_1).filter { it != '[' && it != ']' })!!
        (step.text as Spanned).getSpans(0, step.text.length, ClickableSpan::class.java).single().onClick(step)
        assertEquals(Settings.ACTION_SOUND_SETTINGS, nextStarted().action)
        tap(screen.findText(screen.getString(R.string.learn_more_tab_ir))!!)
        idleUntil("the IR page") { screen.shownPage() is TextPanelFragment }
        assertEquals(1, pager.currentItem)

        screen.onBackPressedDispatcher.onBackPressed()
        assertTrue(screen.isFinishing)
        assertFalse(search.isFinishing)
        assertNull(search.findText(search.getString(R.string.session_switch_input)))
    }

    @Test
    fun instructionsShowTheStepsAndCloseOnATap() {
        val bundle = InstructionalBundle("Connect", arrayListOf<Any>("Open the TV menu", R.string.learn_more_tab_ir), arrayListOf<Any>(), "video")
        val intent = Intent(RuntimeEnvironment.getApplication(), InstructionsActivityNew::class.java)
            .putExtra("instructional_bundle", bundle)
            .putExtra("previous_activity", object : PlaceholderSource {})
        val screen = Robolectric.buildActivity(InstructionsActivityNew::class.java, intent).setup().get()
        assertFalse(screen.isFinishing)
        assertNotNull(screen.findText("Connect"))
        assertNotNull(screen.findText("Open the TV menu"))
        assertNotNull(screen.findText(screen.getString(R.string.learn_more_tab_ir)))
        assertFalse(screen.binding.tipsView.isShown)
        idleUntil("the banner in the footer") { screen.binding.adsContainer.getChildAt(0) is AdView }
        tap(screen.binding.contentLayout)
        assertTrue(screen.isFinishing)

        val withoutSource = Intent(intent).apply { removeExtra("previous_activity") }
        assertTrue(Robolectric.buildActivity(InstructionsActivityNew::class.java, withoutSource).setup().get().isFinishing)
    }
}
