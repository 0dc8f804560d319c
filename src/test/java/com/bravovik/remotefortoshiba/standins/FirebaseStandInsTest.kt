package com.bravovik.remotefortoshiba.standins

import android.app.Activity
import android.app.Application
import android.os.Looper
import com.google.android.ump.UserMessagingPlatform
import com.google.android.gms.tasks.Task
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.storage.FirebaseStorage
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The stand-ins of the Firebase services and of UMP consent, and the real Remote Config and Crashlytics offline. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // App.kt is not in the build yet
class FirebaseStandInsTest {

    private lateinit var activity: Activity

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        if (FirebaseApp.getApps(activity).isEmpty()) FirebaseApp.initializeApp(activity.applicationContext)
    }

    private fun <T> await(task: Task<T>): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (!task.isComplete && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertTrue("task did not complete", task.isComplete)
        task.exception?.let { throw it }
        return task.result
    }

    @Test
    fun anonymousSignInGivesALocalUser() {
        val auth = FirebaseAuth.getInstance()
        val result = await(auth.signInAnonymously())
        val user = auth.currentUser!!
        assertEquals(user.uid, result.user.uid)
        assertEquals(28, user.uid.length)
        assertTrue(user.isAnonymous)
        assertEquals(user.uid, auth.uid)
        // Signing in again keeps the same user.
        await(auth.signInAnonymously())
        assertEquals(user.uid, auth.currentUser!!.uid)
    }

    @Test
    fun firestoreReadsTheLocalDocuments() {
        val apps = await(FirebaseFirestore.getInstance().collection("gtv").document("apps").get()).data!!
        assertTrue((apps["apps"] as List<*>).isNotEmpty())
        val connection = await(FirebaseFirestore.getInstance().collection("gtv").document("connection").get()).data!!
        assertEquals(setOf("m", "c", "v"), connection.keys)
        assertNull(await(FirebaseFirestore.getInstance().collection("gtv").document("none").get()).data)
    }

    @Test
    fun storageListsTheMusicFolder() {
        val list = await(FirebaseStorage.getInstance().getReference("slideshow/music").listAll())
        val names = list.b.map { File(it.a.path!!).name }
        assertEquals(listOf("calm_piano.mp3", "light_guitar.mp3"), names)
    }

    @Test
    fun consentUpdateSucceedsWithoutAForm() {
        var outcome = ""
        UserMessagingPlatform.getConsentInformation(activity).requestConsentInfoUpdate(
            activity,
            ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build(),
            ConsentInformation.OnConsentInfoUpdateSuccessListener { outcome = "success" },
            ConsentInformation.OnConsentInfoUpdateFailureListener { e: FormError -> outcome = "failure ${e.message}" },
        )
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("success", outcome)
    }

    @Test
    fun remoteConfigFetchesOfflineFromTheLocalFile() {
        val data = File(System.getProperty("java.io.tmpdir"), "standins-${System.nanoTime()}")
        File(data, "remoteconfig").mkdirs()
        File(data, "remoteconfig/values.json").writeText("""{"entries": {"agtv_apps_updates_madeLO": "7"}}""")
        System.setProperty("stubs.data", data.path)
        try {
            val config = FirebaseRemoteConfig.getInstance()
            assertTrue(await(config.fetchAndActivate()))
            assertEquals(7L, config.getLong("agtv_apps_updates_madeLO"))
        } finally {
            System.clearProperty("stubs.data")
        }
    }

    @Test
    fun crashlyticsLogsOffline() {
        val crashlytics = FirebaseCrashlytics.getInstance()
        assertNotNull(crashlytics)
        crashlytics.log("standins: offline breadcrumb")
        shadowOf(Looper.getMainLooper()).idle()
    }
}
