package com.bravovik.remotefortoshiba.settings

import android.content.Intent
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import app.instructions.InstructionalBundle
import app.ui.textpanel.TextPanelFragment
import com.bravovik.remotefortoshiba.R
import com.bravovik.remotefortoshiba.host.AppHostRule
import com.bravovik.remotefortoshiba.instructionsnew.InstructionsActivityNew
import com.bravovik.remotefortoshiba.learnmore.LearnMoreActivityNew
import com.bravovik.remotefortoshiba.screens.findText
import com.bravovik.remotefortoshiba.screens.idleUntil
import com.bravovik.remotefortoshiba.screens.tap
import com.google.android.gms.ads.AdView
import headset.HeadsetFragment
import instructions.InstructionsMode
import instructions.PlaceholderSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LearnMoreTest {

    @get:Rule val host = AppHostRule()

    private fun FragmentActivity.shownPage() = supportFragmentManager.fragments.firstOrNull { it.isResumed }

    @Test
    fun learnMoreOpensOnTheAskedModeAndItsTabsSwitchPages() {
        val intent = Intent(RuntimeEnvironment.getApplication(), LearnMoreActivityNew::class.java)
            .putExtra("first_state", InstructionsMode.IR)
        val screen = Robolectric.buildActivity(LearnMoreActivityNew::class.java, intent).setup().get()
        val pager = screen.findViewById<ViewPager2>(R.id.vpFragments)
        idleUntil("the IR page") { screen.shownPage() is TextPanelFragment }
        assertEquals(1, pager.currentItem)

        tap(screen.findText(screen.getString(R.string.learn_more_tab_input))!!)
        idleUntil("the INPUT page") { screen.shownPage() is HeadsetFragment }
        assertEquals(2, pager.currentItem)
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
