package com.bravovik.remotefortoshiba.settings

import android.view.View
import android.widget.TextView
import com.android.billingclient.api.TestStore
import com.bravovik.remotefortoshiba.App
import com.bravovik.remotefortoshiba.R
import com.bravovik.remotefortoshiba.ads.inapp.InAppPurchasesManager
import com.bravovik.remotefortoshiba.host.AppHostRule
import com.bravovik.remotefortoshiba.learnmore.LearnMoreActivityNew
import com.bravovik.remotefortoshiba.removeads.RemoveAdsActivity
import com.bravovik.remotefortoshiba.screens.idleUntil
import com.bravovik.remotefortoshiba.screens.tap
import com.google.android.gms.ads.AdView
import android.view.ViewGroup
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RemoveAdsTest {

    @get:Rule val host = AppHostRule()

    /** The purchase manager is made once per process; a new app (each test) needs a new one. */
    @Before
    fun freshStoreClient() {
        InAppPurchasesManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun forgetPurchases() = TestStore.reset()

    private val paid get() = App.instance.getPreferences().prefs.getBoolean("is_no_ads_purchased", false)

    private fun bannersOnLearnMore(): Int {
        val screen = Robolectric.buildActivity(LearnMoreActivityNew::class.java).setup().get()
        val holder = screen.findViewById<ViewGroup>(R.id.llBannerHolder)
        idleUntil("the banner post") { true }
        return (0 until holder.childCount).count { holder.getChildAt(it) is AdView }
    }

    @Test
    fun showsTheProductStaysUnpaidAndOnlyATestPays() {
        val screen = Robolectric.buildActivity(RemoveAdsActivity::class.java).setup().get()
        val description = screen.findViewById<TextView>(R.id.descriptionTV)
        val action = screen.findViewById<View>(R.id.dismissView)
        idleUntil("the price") { description.isShown && description.text.contains("$1.99") }

        tap(action)
        idleUntil("the purchase refused") { description.text.toString() == screen.getString(R.string.purchase_desc, "$1.99") }
        assertFalse(paid)
        assertEquals(1, bannersOnLearnMore())

        TestStore.pay(screen.getString(R.string.remove_ads_in_app))
        tap(action)
        idleUntil("the purchase") { paid && description.text.startsWith(screen.getString(R.string.thanks_for_support)) }
        assertEquals(0, bannersOnLearnMore())
    }
}
