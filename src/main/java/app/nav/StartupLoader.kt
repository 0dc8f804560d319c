/*
 * Runs the app's startup steps on the IO dispatcher, one after another: ad entries from
 * main/ads.xml and the is_app_smart flag from main/app_properties.xml are copied into preferences,
 * IR support is detected and stored, and the active ConnectionState is chosen from
 * DeviceRegistry's connected states. Between steps, string resource ids are handed to the
 * activity's runOnDispatcher as progress messages. After an alert, SanityChecker's callback picks
 * the next screen from preferences stored earlier, and clears the last-remote keys when none
 * exists. The companion function is a static shortcut that builds a loader and calls load.
 */
package app.nav

import ads.AdBanner
import ads.AdData
import ads.AdInterstitial
import alerts.AlertHelper
import android.app.TaskStackBuilder
import android.content.Intent
import com.bumptech.glide.d_2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bravovik.remotefortoshiba.App
import com.bravovik.remotefortoshiba.onlinecontainer.types.ir.builtin.OnlineContainerIRActivity
import com.bravovik.remotefortoshiba.onlinecontainer.types.ir.input.OnlineContainerIRInputActivity
import com.bravovik.remotefortoshiba.remoteselect.RemoteSelectActivity
import com.bravovik.remotefortoshiba.search.SearchActivityNew
import com.bravovik.remotefortoshiba.startup.RootActivity
import ir.IrDetector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.TagLogger
import net.renvanix.TransportType
import sanity.SanityChecker
import session.ConnectionState
import session.DeviceRegistry
import app.util.documentFromXmlAsset as parseXmlAsset

/**
 * Holds only the activity, so every load call repeats all steps and writes the same preference
 * keys again.
 */
class StartupLoader(private val activity: RootActivity) {

    /**
     * Nothing here catches a thrown exception. A missing asset, an unknown ad type or an unknown
     * ad name therefore ends the load at that step and reaches the caller, and the later steps
     * never run.
     */
    suspend fun load() {
        withContext(Dispatchers.IO) {

            // ***** ----- ***** file loading ***** ----- *****

            // the numbers passed to runOnDispatcher are string resource ids shown while loading
            FirebaseCrashlytics.getInstance().log("RA: preparing...")
            activity.runOnDispatcher(2131886840)


            // ***** ----- ***** inner parsers ***** ----- *****

            // 1. ads.xml
            run {
                // A null document aborts the whole load with an exception before any ad is stored.
                val doc = activity.parseXmlAsset("main/ads.xml") ?: throw Exception("ERROR: Couldn't find the ads.xml file!")
                for (node in d_2.elementsByTag(doc, "ad")) {

                    // get the type of the ads
                    val typeAttribute = node.getAttribute("type")

                    // The type attribute picks which enum must accept the name. valueOf throws for
                    // a name that enum lacks, and an unknown type throws too. Only the constant's
                    // name is kept: for an ad node of type banner named N, the node text is stored
                    // under key ADS_N. All three types share the ADS_ prefix, so equal names of
                    // different types write the same key and the later node wins.
                    val frequency = when (typeAttribute) {
                        "interstitial" -> AdInterstitial.valueOf(node.getAttribute("name"))
                        "banner" -> AdBanner.valueOf(node.getAttribute("name"))
                        "data" -> AdData.valueOf(node.getAttribute("name"))
                        else -> {
                            throw Exception("what is this node??")
                        }
                    }.name
                    val value = d_2.textOf(node)
                    App.instance.getPreferences()
                        .putString("ADS_$frequency", value)
                }
            }

            // Sent only after every ad node has been stored.
            activity.runOnDispatcher(2131886837)

            // 2. detect IR support
            val irDetector = IrDetector(activity, TagLogger(IrDetector::class.java.simpleName))
            val detectionResult = irDetector.detect()
            irDetector.report(detectionResult)
            // HAS_IR is false only when detect returns 1. Every other result counts as having IR.
            App.instance.getPreferences().putBoolean("HAS_IR", detectionResult != 1)

            // 3. app properties
            val appPropertiesDoc = activity.parseXmlAsset("main/app_properties.xml") ?: throw Exception("No app_properties.xml file!")
            // Only property nodes named is_app_smart are read. Any text other than exactly true
            // stores false, and if several such nodes exist the last one wins.
            for (node in d_2.elementsByTag(appPropertiesDoc, "property")) {
                if (node.getAttribute("name") == "is_app_smart") {
                    App.instance.getPreferences()
                        .putBoolean("is_app_smart", d_2.textOf(node) == "true")
                }
            }
            activity.runOnDispatcher(2131886838)

            // ***** ----- ***** the actual logic ***** ----- *****

            FirebaseCrashlytics.getInstance().log("SST: setting startup states")

            // reuse the stored session state if it is still available, otherwise pick one from the available states
            val oldConnectionStates = DeviceRegistry.getConnectedStates()
            val prefs = App.instance.getPreferences()
            val lastKnownConnectionName =
                prefs.getString("curr_session_state_name", null)
            // A missing preference or a name that matches no ConnectionState gives null here,
            // which sends control to the fallback branch.
            val lastKnownConnectionState = ConnectionState.values().firstOrNull { it.name == lastKnownConnectionName }
            if (lastKnownConnectionState != null && oldConnectionStates.contains(lastKnownConnectionState)) {
                DeviceRegistry.setState(lastKnownConnectionState)
                val log =
                    "Old one exists: $lastKnownConnectionState. set and exiting!"
                FirebaseCrashlytics.getInstance().log("SST: $log")
            } else {
                // The fallback priority is IR over SMART over INPUT. The set {SMART, IR} gives IR,
                // {SMART} gives SMART, {IR} gives IR, and an empty set gives INPUT.
                val isIr = oldConnectionStates.contains(ConnectionState.IR)
                val isSmart =
                    oldConnectionStates.contains(ConnectionState.SMART)
                if (isSmart) {
                    if (isIr) {
                        DeviceRegistry.setState(ConnectionState.IR)
                        FirebaseCrashlytics.getInstance().log("SST: IR state")
                    } else {
                        DeviceRegistry.setState(ConnectionState.SMART)
                        FirebaseCrashlytics.getInstance().log("SST: Smart state")
                    }
                } else if (isIr) {
                    DeviceRegistry.setState(ConnectionState.IR)
                    FirebaseCrashlytics.getInstance().log("SST: IR state")
                } else {
                    DeviceRegistry.setState(ConnectionState.INPUT)
                    FirebaseCrashlytics.getInstance().log("SST: Input state")
                }
            }

            activity.runOnDispatcher(2131886836)

            // Shows the alert with a string resource's text before the sanity check runs.
            withContext(Dispatchers.IO) {
                AlertHelper.getInstance().showAlert(activity, activity.getString(2131886664), true)
            }

            println("err sanity checker if last exists!")
            // All routing happens inside this callback. Which screen opens, and when, depends on
            // SanityChecker calling it with whether a last-used remote exists.
            SanityChecker
                .check(activity) { hasLastRemote: Boolean ->
                    if (!hasLastRemote) {
                        FirebaseCrashlytics.getInstance().log("RAN: last no exists. Clearing!")
                        println("err last no exists! clearing...")
                        // Removes every stored detail of the last remote, so later starts don't
                        // route to a remote that no longer exists, then closes this screen and
                        // opens remote selection.
                        val prefs = App.instance.getPreferences()
                        prefs.remove("last_used_remote_name")
                        prefs.remove("last_used_remote_category")
                        prefs.remove("last_used_remote_iv")
                        prefs.remove("last_used_remote_cg")
                        prefs.remove("last_used_remote_width")
                        prefs.remove("last_used_remote_height")
                        prefs.remove("last_used_remote_map")
                        val newIntent =
                            Intent(
                                activity,
                                RemoteSelectActivity::class.java
                            )
                        println("err navigating to remote select")
                        FirebaseCrashlytics.getInstance().log("RAN: Navigating to remoteselect")
                        activity.finish()
                        activity.startActivity(newIntent)
                    } else {
                        // get the last opened main screen
                        val prefs = App.instance.getPreferences()
                        val lastUsedDeviceTypeName =
                            prefs.getString("last_opened_main_vc", null)
                        // A stored name that is not a TransportType makes valueOf throw. That is
                        // caught and treated like a missing value, which leads to remote selection
                        // below.
                        val lastUsedDevice =
                            if (lastUsedDeviceTypeName != null) {
                                try {
                                    TransportType.valueOf(lastUsedDeviceTypeName)
                                } catch (_: Exception) {
                                    null
                                }
                            } else null

                        // Each case opens at most one screen, and the finish call after the when
                        // closes this activity in every case.
                        when (lastUsedDevice) {
                            TransportType.ONLINE_CONTAINER_IR,
                            TransportType.ONLINE_CONTAINER_INPUT -> {
                                if (lastUsedDevice === TransportType.ONLINE_CONTAINER_IR) {
                                    // The log line needs curr_session_state_name to hold a valid
                                    // ConnectionState name. A null fails at !!, an unknown name
                                    // fails at valueOf, and either one throws before the screen is
                                    // started.
                                    FirebaseCrashlytics.getInstance()
                                        .log("RAN: Navigating to ir with session: " + ConnectionState.valueOf(
                                            App.instance.getPreferences()
                                                .getString(
                                                    "curr_session_state_name",
                                                    null
                                                )!!
                                        ))
                                    val irInput = Intent(activity, OnlineContainerIRActivity::class.java)
                                    // CLEAR_TOP together with SINGLE_TOP brings an existing
                                    // instance of the target screen in the task to the front,
                                    // instead of stacking a new one on top.
                                    irInput.flags =
                                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                                    activity.startActivity(irInput)
                                    activity.finish()
                                } else {
                                    if (lastUsedDevice === TransportType.ONLINE_CONTAINER_INPUT) {
                                        // Has the same requirement on curr_session_state_name as
                                        // the IR branch above.
                                        FirebaseCrashlytics.getInstance().log(
                                            "RAN: Navigating to ir input with session: " + ConnectionState.valueOf(
                                                App.instance.getPreferences().getString(
                                                    "curr_session_state_name", null
                                                )!!
                                            )
                                        )
                                        val irInput = Intent(activity, OnlineContainerIRInputActivity::class.java)
                                        irInput.flags =
                                            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                                        activity.startActivity(irInput)
                                        activity.finish()
                                    } else {
                                        throw RuntimeException("What is this? A new way?")
                                    }
                                }
                            }

                            // Leaves the choice of screen for ONLINE_CONTAINER to
                            // AppNavigator.route.
                            TransportType.ONLINE_CONTAINER -> AppNavigator
                                .route(activity)

                            TransportType.SEARCH -> {
                                val remoteSelectActivity =
                                    Intent(
                                        activity,
                                        RemoteSelectActivity::class.java
                                    )
                                App.instance.getPreferences()
                                    .getBooleanPref("connected_at_least_once")
                                val searchActivity =
                                    Intent(activity, SearchActivityNew::class.java)
                                // Builds the task as RemoteSelectActivity's declared parents, then
                                // remote selection, then search, so that Back from search returns
                                // to remote selection.
                                val resultPendingIntent =
                                    TaskStackBuilder.create(activity)
                                        .addParentStack(RemoteSelectActivity::class.java)
                                resultPendingIntent.addNextIntent(remoteSelectActivity)
                                resultPendingIntent.addNextIntent(searchActivity)
                                resultPendingIntent.startActivities()
                            }

                            // A missing or unreadable preference is handled the same way as an
                            // explicit REMOTE_SELECT.
                            null,
                            TransportType.REMOTE_SELECT -> {
                                FirebaseCrashlytics.getInstance().log("RAN: Navigating to remoteselect")
                                val newIntent =
                                    Intent(
                                        activity,
                                        RemoteSelectActivity::class.java
                                    )
                                activity.finish()
                                activity.startActivity(newIntent)
                            }

                            else -> {}
                        }
                        // Reached after every branch, including branches that already called
                        // finish and transport types that open no screen at all. In every one of
                        // these cases the startup activity is closed here.
                        activity.finish()
                    }
                }
        }
    }

    /**
     * Lets Java callers start the load without creating a StartupLoader themselves. Each call
     * creates a fresh loader.
     */
    companion object {
        /** Runs the whole load for [activity] (see load). */
        @JvmStatic
        suspend fun runOnDispatcher(activity: RootActivity) = StartupLoader(activity).load()
    }
}
