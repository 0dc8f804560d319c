package com.bravovik.remotefortoshiba.ir

import android.content.Context
import android.content.Intent
import android.hardware.IConsumerIrService
import android.media.AudioFormat
import android.media.AudioTrack
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.codec.MapFactory
import app.util.AppHelper
import com.bravovik.remotefortoshiba.App
import com.bravovik.remotefortoshiba.R
import com.bravovik.remotefortoshiba.host.AppHostRule
import com.bravovik.remotefortoshiba.onlinecontainer.types.ir.builtin.OnlineContainerIRActivity
import com.bravovik.remotefortoshiba.onlinecontainer.types.ir.input.OnlineContainerIRInputActivity
import com.bravovik.remotefortoshiba.remoteselect.RemoteSelectActivity
import com.bravovik.remotefortoshiba.screens.chooseRemote
import com.bravovik.remotefortoshiba.screens.findText
import com.bravovik.remotefortoshiba.screens.idleUntil
import com.bravovik.remotefortoshiba.screens.loadRemoteConfig
import com.bravovik.remotefortoshiba.screens.nextStarted
import com.bravovik.remotefortoshiba.screens.tap
import com.bravovik.remotefortoshiba.settings.SettingsActivity
import com.bravovik.remotefortoshiba.startup.RootActivity
import input.InputSenders
import ir.IrDetector
import logging.TagLogger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAudioTrack
import org.robolectric.shadows.ShadowServiceManager
import session.ConnectionState
import java.util.Collections
import kotlin.math.abs

/**
 * The IR remote (built-in blaster), the headset-jack dongle, the external-TV buttons and the mode
 * switch, from remote select and the settings as the user reaches them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class IrRemoteTest {

    @get:Rule val host = AppHostRule()

    private val app = RuntimeEnvironment.getApplication()
    private val prefs get() = AppHelper.getPreferences()

    /** The phone's IR hardware as Android's consumer_ir service sees it: it records what is sent. */
    private class IrHardware(private val emitter: Boolean) : IConsumerIrService.Stub() {
        val sent: MutableList<Pair<Int, IntArray>> = Collections.synchronizedList(ArrayList())
        override fun hasIrEmitter() = emitter
        override fun transmit(packageName: String?, carrierFrequency: Int, pattern: IntArray) {
            sent += carrierFrequency to pattern
        }
        override fun getCarrierFrequencies() = intArrayOf(30000, 60000)
    }

    private fun phoneWithIr(emitter: Boolean): IrHardware {
        val hardware = IrHardware(emitter)
        ShadowServiceManager.addBinderService(Context.CONSUMER_IR_SERVICE, IConsumerIrService::class.java, hardware)
        // What the startup stores from its detection.
        prefs.putBoolean("HAS_IR", IrDetector(app, TagLogger("test")).detect() != 1)
        return hardware
    }

    @Before
    fun setUp() {
        MapFactory.irSender = null // the app's one IR sender, kept for the process
        loadRemoteConfig()
    }

    @After
    fun tearDown() {
        ShadowAudioTrack.resetTest()
        App.appConfig = null // the IR screens' connection (SessionRemote), gone as when the app closes
        MapFactory.irSender = null
    }

    private fun <T : android.app.Activity> open(intent: Intent, type: Class<T>): T {
        assertEquals(type.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(type, intent).setup().get()
        idleUntil("the remote's keys") { key(screen, "power") != null }
        return screen
    }

    private fun key(screen: android.app.Activity, name: String): View? = screen.window.decorView.findViewWithTag(name)

    /** The Pronto code of [key] on the bundled remote [remote], as words. */
    private fun code(remote: String, key: String): List<Int> {
        val xml = app.assets.open("remotes/$remote/codes.xml").bufferedReader().readText()
        return Regex("key=\"$key\">([^<]*)<").find(xml)!!.groupValues[1].trim().split(" ").map { it.toInt(16) }
    }

    /** The frequency and microsecond pattern that a Pronto code stands for. */
    private fun assertSent(words: List<Int>, sent: Pair<Int, IntArray>) {
        assertEquals(1_000_000 / (words[1] * 0.241246), sent.first.toDouble(), 1.0)
        val cycles = words.drop(4)
        assertEquals(cycles.size, sent.second.size)
        cycles.forEachIndexed { i, c -> assertEquals(c * 1_000_000.0 / sent.first, sent.second[i].toDouble(), 1.0) }
    }

    @Test
    fun irKeySendsItsPatternAtItsFrequency() {
        val hardware = phoneWithIr(emitter = true)
        val screen = open(chooseRemote("Box"), OnlineContainerIRActivity::class.java)
        tap(key(screen, "ch_up")!!)
        idleUntil("the IR transmission") { hardware.sent.isNotEmpty() }
        assertSent(code("Box", "ch_up"), hardware.sent.single())
    }

    @Test
    fun aRemoteOpenedFromAnotherKeepsSendingWhenTheOldScreenCloses() {
        val hardware = phoneWithIr(emitter = true)
        val old = Robolectric.buildActivity(OnlineContainerIRActivity::class.java, chooseRemote("Box")).setup()
        val screen = open(chooseRemote("TV"), OnlineContainerIRActivity::class.java)
        // Android destroys the old screen after the new one is created.
        old.pause().stop().destroy()
        tap(key(screen, "power")!!)
        idleUntil("the IR transmission") { hardware.sent.isNotEmpty() }
        assertSent(code("TV", "power"), hardware.sent.single())
    }

    @Test
    fun theNextStartReopensTheIrRemote() {
        phoneWithIr(emitter = true)
        open(chooseRemote("Box"), OnlineContainerIRActivity::class.java)
        Robolectric.buildActivity(RootActivity::class.java).setup()
        assertEquals(OnlineContainerIRActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun withoutAnEmitterTheIrRemoteRunsOnTheHeadsetScreen() {
        val hardware = phoneWithIr(emitter = false)
        assertFalse(prefs.prefs.getBoolean("HAS_IR", true))
        open(chooseRemote("Box"), OnlineContainerIRInputActivity::class.java)

        // A stale IR mode on such a phone: the key is dropped, the screen stays.
        prefs.putString("curr_session_state_name", ConnectionState.IR.name)
        val screen = Robolectric.buildActivity(OnlineContainerIRActivity::class.java).setup().get()
        idleUntil("the remote's keys") { key(screen, "ch_up") != null }
        tap(key(screen, "ch_up")!!)
        idleUntil("the key's send") { MapFactory.irSender != null }
        assertTrue(hardware.sent.isEmpty())
        assertFalse(screen.isFinishing)
    }

    private class Audio : ShadowAudioTrack.OnAudioDataWrittenListener {
        val rates: MutableList<Int> = Collections.synchronizedList(ArrayList())
        val data = java.io.ByteArrayOutputStream()
        override fun onAudioDataWritten(track: AudioTrack, audioData: ByteArray, format: AudioFormat) {
            rates += format.sampleRate
            synchronized(data) { data.write(audioData) }
        }
    }

    private fun headset(plugged: Boolean) {
        app.sendStickyBroadcast(Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", if (plugged) 1 else 0))
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    @Test
    fun headsetKeyPlaysTheDongleWaveform() {
        phoneWithIr(emitter = false)
        val audio = Audio()
        ShadowAudioTrack.addAudioDataListener(audio)
        val screen = open(chooseRemote("Box"), OnlineContainerIRInputActivity::class.java)
        headset(plugged = true)
        tap(key(screen, "ch_up")!!)
        idleUntil("the dongle waveform") { audio.rates.isNotEmpty() }
        assertEquals(InputSenders.SAMPLE_RATE, audio.rates.first())
        val pcm = synchronized(audio.data) { audio.data.toByteArray() }
        val loudest = (0 until pcm.size / 2).maxOf { abs(((pcm[2 * it + 1].toInt() shl 8) or (pcm[2 * it].toInt() and 0xff)).toShort().toInt()) }
        assertTrue("the waveform is silent", loudest > 16_000)
    }

    @Test
    fun unpluggedHeadsetShowsThePlugInPrompt() {
        phoneWithIr(emitter = false)
        val audio = Audio()
        ShadowAudioTrack.addAudioDataListener(audio)
        val screen = open(chooseRemote("Box"), OnlineContainerIRInputActivity::class.java)
        headset(plugged = false)
        idleUntil("the plug-in prompt") { screen.findText(screen.getString(R.string.headset_plug_prompt)) != null }
        tap(key(screen, "ch_up")!!)
        Thread.sleep(500)
        assertTrue(audio.rates.isEmpty())
    }

    @Test
    fun tvKeyOfABoxRemoteAsksForTheTvRemoteThenSendsItsCode() {
        val hardware = phoneWithIr(emitter = true)
        val screen = open(chooseRemote("Box"), OnlineContainerIRActivity::class.java)
        tap(key(screen, "power")!!)
        val choose = screen.findText(screen.getString(R.string.external_tv_choose))
        assertNotNull("no external-TV dialog", choose)
        assertTrue(hardware.sent.isEmpty())

        tap(choose!!.parent as View)
        idleUntil("the TV remotes") { screen.findText("TV") != null }
        var row: View = screen.findText("TV")!!
        while (!row.hasOnClickListeners()) row = row.parent as View
        tap(row)
        tap(key(screen, "power")!!)
        idleUntil("the IR transmission") { hardware.sent.isNotEmpty() }
        assertSent(code("TV", "power"), hardware.sent.single())
    }

    @Test
    fun switchingTheModeInSettingsReopensTheAppInIt() {
        phoneWithIr(emitter = true)
        prefs.putBoolean("is_app_smart", true)
        prefs.putString("curr_session_state_name", ConnectionState.SMART.name)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java,
            Intent(app, SettingsActivity::class.java).putExtra("sender_tag", 1)).setup().get()
        val list = settings.findViewById<RecyclerView>(R.id.itemsRecycler)
        repeat(10) { if (settings.findText(ConnectionState.IR.label()) == null) list.scrollBy(0, 300) }
        val irButton = settings.findText(ConnectionState.IR.label())
        assertNotNull("no mode switch", irButton)
        tap(irButton!!)

        assertEquals(ConnectionState.IR.name, prefs.getString("curr_session_state_name", null))
        val reopened = nextStarted()
        assertEquals(RemoteSelectActivity::class.java.name, reopened.component!!.className)
        assertTrue(settings.isFinishing)
    }
}
