package com.bravovik.remotefortoshiba.smart

import android.Manifest
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.speech.SpeechRecognizer
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import app.adapters.AppSearchFragment
import app.callbacks.ConnectedToPlatform
import app.dispatch3.MediaFragment
import app.remote.RemoteFragment
import app.remote5.TouchPadFragment
import app.ui.binding.MicRecognitionBinding
import app.ui.binding.TelsaLiaBinding
import app.ui.listeners.MicRecognitionView
import app.ui2.BaseScreen
import app.util.AppHelper
import categories.CategoryType
import com.bravovik.remotefortoshiba.App
import com.bravovik.remotefortoshiba.R
import com.bravovik.remotefortoshiba.remoteselect.RemoteSelectActivity
import com.bravovik.remotefortoshiba.host.AppHostRule
import com.bravovik.remotefortoshiba.protocols.ConnectionDriver
import com.bravovik.remotefortoshiba.screens.findText
import com.bravovik.remotefortoshiba.screens.idleUntil
import com.bravovik.remotefortoshiba.screens.loadRemoteConfig
import com.bravovik.remotefortoshiba.screens.nextStarted
import com.bravovik.remotefortoshiba.screens.tap
import com.bravovik.remotefortoshiba.screens.tapOnScreen
import com.bravovik.remotefortoshiba.topbar.TopBarView
import dialogflow.DialogflowStandIn
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowSpeechRecognizer
import preferences.PreferencesProvider
import remoteconfig.RemoteSession
import telsalia.InputQuickDialog
import telsalia.TelsaLiaView
import vidaa.VidaaStandIn

/** The smart remote screen's features against the Android TV stand-in (the input list: Vidaa's). */
@RunWith(RobolectricTestRunner::class)
class SmartRemoteTest {
    @get:Rule(order = 0) val host = AppHostRule()
    @get:Rule(order = 1) val smart = SmartTvScreen()

    private fun touch(view: View, action: Int, x: Float, y: Float) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0))
    }

    /** A tap on the top bar's title, then on the category's row of the list it opens. */
    private fun openCategory(screen: BaseScreen, title: Int) {
        tap(screen.findViewById(R.id.titleContainer))
        val list = screen.getScreenBinding().topBarRV as ViewGroup
        var row: View? = null
        idleUntil("the category list") { row = findText(list, screen.getString(title)); row != null }
        while (row!!.parent !== list) row = row!!.parent as View
        tap(row!!)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun opensOnTheRemoteAndItsTitleListsTheTvsCategories() {
        val screen = smart.open()
        assertTrue(screen.currentFragment is RemoteFragment)
        val topBar = screen.getMainBinding().topBar as TopBarView
        assertEquals(screen.getString(R.string.category_remote), topBar.findViewById<TextView>(R.id.titleTV).text.toString())
        assertEquals(listOf(CategoryType.REMOTE, CategoryType.TOUCH_PAD, CategoryType.MEDIA, CategoryType.APPS, CategoryType.CAST), topBar.features)

        openCategory(screen, R.string.category_touch_pad)
        assertTrue(screen.currentFragment is TouchPadFragment)
        openCategory(screen, R.string.category_remote)
        assertTrue(screen.currentFragment is RemoteFragment)
    }

    @Test
    fun aTappedKeyAreaSendsItsKey() {
        val screen = smart.open()
        tap(screen.window.decorView.findViewWithTag("volume_vol_up"))
        assertEquals("KEY 24 DOWN", smart.received("KEY 24"))
        tap(screen.window.decorView.findViewWithTag("general_power"))
        smart.received("KEY 26")
    }

    @Test
    fun aSwipeOnTheTouchpadMovesTheFocusAndATapPressesOk() {
        val screen = smart.open()
        openCategory(screen, R.string.category_touch_pad)
        val surface = (screen.currentFragment as TouchPadFragment).requireView().findViewById<View>(R.id.touchPadSurface)
        shadowOf(Looper.getMainLooper()).idle()
        touch(surface, MotionEvent.ACTION_DOWN, 250f, 100f)
        touch(surface, MotionEvent.ACTION_MOVE, 30f, 100f)
        touch(surface, MotionEvent.ACTION_UP, 30f, 100f)
        smart.received("KEY 21")
        touch(surface, MotionEvent.ACTION_DOWN, 100f, 100f)
        touch(surface, MotionEvent.ACTION_UP, 100f, 100f)
        smart.received("KEY 23")
    }

    @Test
    fun theMediaPadSendsPlayAndVolume() {
        val screen = smart.open()
        openCategory(screen, R.string.category_media)
        val pad = (screen.currentFragment as MediaFragment).binding!!
        // Where they show on the screen: a control laid out below it gets no touch.
        tapOnScreen(pad.right)
        smart.received("KEY 126")
        tapOnScreen(pad.toolbar)
        smart.received("KEY 24")
    }

    @Test
    fun theKeyboardTheTvAsksForSendsTextDeleteAndAction() {
        val screen = smart.open()
        smart.tv.askForText()
        idleUntil("the keyboard") { BaseScreen.findShownDialog(screen) is TelsaLiaView }
        val input = ((BaseScreen.findShownDialog(screen) as TelsaLiaView).binding as TelsaLiaBinding).inputET
        for (c in "abc") {
            input.append(c.toString())
            smart.received("TEXT $c")
        }
        input.setText("ab")
        smart.received("KEY 67")
        input.onEditorAction(EditorInfo.IME_ACTION_DONE)
        smart.received("KEY 23")
    }

    /** On the JSON channel (a phone that last connected that way tries it first) the TV's ime_show opens the keyboard. */
    @Test
    fun onTheGoogleTvChannelTheKeyboardTheTvAsksForOpensToo() {
        PreferencesProvider.getPreferences().edit().putInt("agtv_last_connected_connector_type", RemoteSession.GTV1_0.ordinal).commit()
        val screen = smart.open()
        assertEquals(RemoteSession.GTV1_0.ordinal, PreferencesProvider.getPreferences().getInt("agtv_last_connected_connector_type", -1))
        smart.tv.askForText()
        idleUntil("the keyboard") { BaseScreen.findShownDialog(screen) is TelsaLiaView }
    }

    @Test
    fun backClosesTheKeyboardFirstThenOpensRemoteSelect() {
        AppHelper.getPreferences().putBoolean("is_app_smart", true)
        val screen = smart.open()
        tap(screen.window.decorView.findViewWithTag("general_keyboard"))
        idleUntil("the keyboard") { BaseScreen.findShownDialog(screen) is TelsaLiaView }
        screen.onBackPressedDispatcher.onBackPressed()
        idleUntil("the keyboard closed") { BaseScreen.findShownDialog(screen) == null }
        assertFalse(screen.isFinishing)
        screen.onBackPressedDispatcher.onBackPressed()
        assertEquals(RemoteSelectActivity::class.java.name, nextStarted().component?.className)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun theAppsListFiltersAsTypedAndATapLaunchesTheApp() {
        val screen = smart.open()
        openCategory(screen, R.string.category_apps)
        idleUntil("the apps list", 20_000) { screen.currentFragment is AppSearchFragment }
        val page = (screen.currentFragment as AppSearchFragment).requireView()
        tap(page.findViewById(R.id.searchInputContainer))
        page.findViewById<android.widget.EditText>(R.id.searchInput).setText("net")
        val list = page.findViewById<RecyclerView>(R.id.appsRecycler)
        idleUntil("one app") { list.adapter?.itemCount == 1 }
        list.measure(0, 0); list.layout(0, 0, 320, 400)
        tap(list.getChildAt(0))
        assertEquals("APP https://www.netflix.com/title", smart.received("APP"))
    }

    private fun recognized(vararg texts: String) {
        idleUntil("the recognizer") { ShadowSpeechRecognizer.getLatestSpeechRecognizer() != null }
        val results = Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(*texts)) }
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results)
    }

    @Test
    fun aSpokenPhraseNamingAKeySendsThatKey() {
        DialogflowStandIn.start(0).use { service ->
            App.preferences.putString("voice_command_service_url", service.url())
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
            val screen = smart.open()
            // The mic dialog's wave asks for a frame on every frame: frames come only as the clock moves.
            ShadowChoreographer.setPaused(true)
            tap(screen.findViewById(R.id.micBtn))
            recognized("turn the volume up")
            smart.received("KEY 24")
        }
    }

    @Test
    fun nothingHeardShowsTheRetryStateAndTheMicListensAgain() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val screen = smart.open()
        ShadowChoreographer.setPaused(true)
        tap(screen.findViewById(R.id.micBtn))
        recognized()
        val binding = (BaseScreen.findShownDialog(screen) as MicRecognitionView).binding as MicRecognitionBinding
        assertEquals(screen.getString(R.string.voice_nothing_heard), binding.voiceRecognizerTv.text.toString())
        val first = ShadowSpeechRecognizer.getLatestSpeechRecognizer()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tap(binding.micBtn)
        assertTrue(ShadowSpeechRecognizer.getLatestSpeechRecognizer() !== first)
    }

    /** The remote's source key opens the input list the Vidaa TV offers; a tapped input is switched to; the keyboard key types. */
    @Test
    fun onAVidaaTvTheInputListOpensAndATappedSourceIsSwitchedToAndTheKeyboardTypes() {
        VidaaStandIn.start().use { tv ->
            val noAndroidTv = ConnectionDriver.closedPort().toString()
            listOf("6466", "6467").forEach { System.setProperty("tvremote.port.$it", noAndroidTv) }
            System.setProperty("tvremote.port.36669", tv.port.toString())
            try {
                loadRemoteConfig()
                val driver = ConnectionDriver { tv.lines() }
                driver.connect()
                driver.enterCode(driver.await("PIN") { tv.awaitPin(50) })
                driver.await("connected") { driver.states.firstOrNull { it is ConnectedToPlatform } }
                val screen = smart.show(driver.adapter)
                // The screen connects again; its receiver starts after the TV state is asked.
                driver.await("the screen's connection") { tv.awaitLine("ACTION ui_service gettvstate", 20) }
                val key = driver.await("the source key") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); screen.window.decorView.findViewWithTag<View>("tv_src") }
                tap(key)
                val dialog = driver.await("the input list") { BaseScreen.findShownDialog(screen) as? InputQuickDialog }
                val row = driver.await("the TV's inputs") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); findText(dialog, "HDMI 1") }
                tap(row)
                assertEquals("SOURCE 4", driver.await("the source") { tv.awaitLine("SOURCE", 50) })
                tap(screen.window.decorView.findViewWithTag("general_keyboard"))
                val keyboard = driver.await("the keyboard") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); BaseScreen.findShownDialog(screen) as? TelsaLiaView }
                (keyboard.binding as TelsaLiaBinding).inputET.append("a")
                assertEquals("TEXT Lit_a", driver.await("the letter") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); tv.awaitLine("TEXT", 20) })
            } finally {
                smart.leave()
                System.clearProperty("tvremote.port.36669")
            }
        }
    }
}
