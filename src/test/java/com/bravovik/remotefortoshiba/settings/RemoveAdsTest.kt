package com.bravovik.remotefortoshiba.settings

import android.os.Looper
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
import org.robolectric.Shadows.shadowOf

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
        shadowOf(Looper.getMainLooper()).idle() // the banner is posted
        return (0 until holder.childCount).count { holder.getChildAt(it) is AdView }
    }

    /** The screen as settings opens it, once it shows the product and its price; the buy button is returned. */
    private fun openWithPrice(): Pair<RemoveAdsActivity, View> {
        val screen = Robolectric.buildActivity(RemoveAdsActivity::class.java).setup().get()
        val description = screen.findViewById<TextView>(R.id.descriptionTV)
        idleUntil("the price") { description.isShown && description.text.contains("$1.99") }
        return screen to screen.findViewById<View>(R.id.dismissView).also { assertTrue(it.isShown) }
    }

    @Test
    fun showsTheProductStaysUnpaidAndOnlyATestPays() {
        val (screen, buy) = openWithPrice()
        val description = screen.findViewById<TextView>(R.id.descriptionTV)
        tap(buy)
        idleUntil("the purchase refused") { description.text.toString() == screen.getString(R.string.purchase_desc, "$1.99") }
        assertFalse(buy.isShown)
        assertFalse(paid)
        assertEquals(1, bannersOnLearnMore())

        TestStore.pay(screen.getString(R.string.remove_ads_in_app))
        val (again, buyAgain) = openWithPrice()
        tap(buyAgain)
        val thanks = again.getString(R.string.thanks_for_support)
        idleUntil("the purchase") { paid && again.findViewById<TextView>(R.id.descriptionTV).text.startsWith(thanks) }
        assertEquals(0, bannersOnLearnMore())
    }
}
