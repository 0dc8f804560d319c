package com.bravovik.remotefortoshiba.screens

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.util.AdLoader
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/** Runs the main looper (the app also works on IO threads) until [done] holds; fails after [ms]. */
fun idleUntil(what: String, ms: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + ms
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
        Thread.sleep(20)
    }
}

/** The next activity the app starts, waited for. */
fun nextStarted(): Intent {
    var next: Intent? = null
    idleUntil("a started activity") { next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; next != null }
    return next!!
}

/** The remote config as the startup loads it before any remote screen opens. */
fun loadRemoteConfig() {
    var loaded = false
    AdLoader.instance().load { loaded = true; Unit }
    idleUntil("the remote config") { loaded }
}

/** A finger press and release on the middle of [view], as the user taps it. */
fun tap(view: View) {
    val x = view.width / 2f
    val y = view.height / 2f
    val t = SystemClock.uptimeMillis()
    view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
    view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
    shadowOf(Looper.getMainLooper()).idle()
}

/** The shown view of [root] whose text is [text], if any. */
fun findText(root: View, text: String): TextView? = when {
    !root.isShown -> null
    root is TextView && root.text?.toString() == text -> root
    root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { findText(root.getChildAt(it), text) }
    else -> null
}

fun Activity.findText(text: String): TextView? = findText(window.decorView, text)

fun dumpViews(v: View, ind: String = "") {
    val id = if (v.id > 0) try { v.resources.getResourceEntryName(v.id) } catch (e: Exception) { "" } else ""
    println("DUMP $ind${v.javaClass.simpleName} #$id vis=${v.visibility} ${v.width}x${v.height} shown=${v.isShown} ${(v as? TextView)?.text ?: ""}")
    if (v is ViewGroup) for (i in 0 until v.childCount) dumpViews(v.getChildAt(i), "$ind  ")
}

/**
 * Opens remote select and taps the remote whose thumbnail shows [name] in its carousel as the user
 * does (a remote off the centre is first brought there by a tap), then returns the screen the app
 * opens for it.
 */
fun chooseRemote(name: String): Intent {
    val looper = shadowOf(Looper.getMainLooper())
    val select = org.robolectric.Robolectric.buildActivity(
        com.bravovik.remotefortoshiba.remoteselect.RemoteSelectActivity::class.java).setup().get()
    val carousel = select.remotesRV
    val remotes = select.remoteSelectAdapter!!
    fun row(): View? = (0 until carousel.childCount).map { carousel.getChildAt(it) }.firstOrNull { findText(it, name) != null }
    // The row's thumbnail is what the user taps: until it is drawn (again after a scroll, in a newly
    // bound row), the row is blank and takes no tap.
    fun shown(): View {
        var shown: View? = null
        idleUntil("the remote $name") {
            looper.idleFor(java.time.Duration.ofMillis(20))
            shown = row()?.takeIf { r -> r.findViewById<android.widget.ImageView>(com.bravovik.remotefortoshiba.R.id.thumbnailImage).let { it.drawable != null && it.height > 0 } }
            shown != null
        }
        return shown!!
    }
    if (remotes.items[select.currRVPosition].name != name) {
        tap(shown())
        idleUntil("$name in the centre") {
            looper.idleFor(java.time.Duration.ofMillis(100))
            remotes.items[select.currRVPosition].name == name
        }
    }
    tap(shown())
    return nextStarted()
}

/**
 * The screens a test opens, closed after it as when the user leaves the app: their coroutines end, the
 * search stops and the app's connection (App.appConfig) goes, so the next test starts as the app does.
 */
class OpenedScreens : ExternalResource() {
    private val opened = ArrayList<ActivityController<*>>()

    fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).also { opened.add(it) }.setup().get().also { com.bravovik.remotefortoshiba.host.noteSearches() }

    private val stopped = ArrayList<ActivityController<*>>()

    /**
     * Goes from [from] to the screen [intent] starts as Android moves them: [from] pauses, the new
     * screen is created and resumed, then [from] stops (and is destroyed if it finished).
     */
    fun <T : Activity> next(from: Activity, intent: Intent): T {
        val old = opened.first { it.get() === from }.pause()
        @Suppress("UNCHECKED_CAST")
        val screen = open(Class.forName(intent.component!!.className) as Class<T>, intent)
        opened.remove(old.stop())
        if (from.isFinishing) old.destroy() else stopped.add(old)
        return screen
    }

    override fun after() = close()

    /** Closes the screens, also before a test's TV goes: a screen left open reconnects to the next test's TV. */
    fun close() {
        com.bravovik.remotefortoshiba.host.endSearches() // a closing screen's rescan then restarts none
        opened.forEach { it.pause().stop().destroy() }
        stopped.forEach { it.destroy() }
        opened.clear()
        stopped.clear()
        com.bravovik.remotefortoshiba.host.endSearches()
        com.bravovik.remotefortoshiba.App.appConfig = null
    }
}

/**
 * A finger press and release where [view] shows on the screen: the touch goes to whichever view
 * holds that point (a button's label passes it to the button), as on a phone.
 */
fun tapOnScreen(view: View) {
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    val x = at[0] + view.width / 2f
    val y = at[1] + view.height / 2f
    val t = SystemClock.uptimeMillis()
    view.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
    view.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
    shadowOf(Looper.getMainLooper()).idle()
}
