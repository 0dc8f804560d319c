package com.bravovik.remotefortoshiba.settings

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bravovik.remotefortoshiba.App
import com.bravovik.remotefortoshiba.R
import com.bravovik.remotefortoshiba.help.HelpSelectionActivity
import com.bravovik.remotefortoshiba.host.AppHostRule
import com.bravovik.remotefortoshiba.screens.findText
import com.bravovik.remotefortoshiba.screens.idleUntil
import com.bravovik.remotefortoshiba.screens.nextStarted
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HelpTest {

    @get:Rule val host = AppHostRule()

    @Test
    fun listsTheHelpItemsAndExpandsOne() {
        val app = RuntimeEnvironment.getApplication()
        val items = JSONObject(app.assets.open("help/help_items.json").bufferedReader().readText()).getJSONArray("items")
        val first = items.getJSONObject(0)
        val intent = Intent(app, HelpSelectionActivity::class.java).putExtra("is_device_connected", false)
        val help = Robolectric.buildActivity(HelpSelectionActivity::class.java, intent).setup().get()
        val list = help.findViewById<RecyclerView>(R.id.itemsRecycler)
        idleUntil("the help items") { list.isShown && list.adapter?.itemCount == items.length() }
        assertFalse(help.findViewById<View>(R.id.helpLoading).isShown)
        assertFalse(App.instance.getPreferences().prefs.getBoolean("red_dot_help_center", true))

        assertNull(help.findText(first.getString("list_item_description")))
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idleUntil("the answer") { help.findText(first.getString("list_item_description")) != null }
        assertEquals(items.length() + 1, list.adapter!!.itemCount)

        help.findText(help.getString(R.string.rate_us))!!.performClick()
        assertTrue(nextStarted().dataString!!.endsWith("details?id=" + help.packageName))
    }
}
