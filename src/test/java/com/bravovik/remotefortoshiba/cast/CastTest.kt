package com.bravovik.remotefortoshiba.cast

import android.app.Activity
import android.content.ClipData
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.view.View
import app.cast.AndroidTvRemoteDevice
import app.codec.MapFactory
import app.device.connect.ConnectionViewModel
import app.remoteconfig.RemoteConfigHelper
import app.util.AdLoader
import categories.CategoryType
import com.bravovik.remotefortoshiba.App
import com.bravovik.remotefortoshiba.R
import com.bravovik.remotefortoshiba.host.AppHostRule
import com.bravovik.remotefortoshiba.host.Network
import com.bravovik.remotefortoshiba.onlinecontainer.types.smart.SmartOnlineContainerActivity
import com.bravovik.remotefortoshiba.screens.findText
import com.bravovik.remotefortoshiba.screens.idleUntil
import com.bravovik.remotefortoshiba.screens.tap
import app.remote.observers.PhotoAsset
import app.slideshow.ui.SlideshowSettingsFragment
import app.documents.DocumentCastFragment
import conversion.ConversionService
import com.bravovik.remotefortoshiba.screens.loadRemoteConfig
import dlna.MediaRenderer
import media.CastMediaPreviewFragment
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.net.URL
import org.json.JSONObject

/** The phone's gallery and files as the pickers hand them back: content://picked/<name>, read from cacheDir/picked. */
class PickedFiles : ContentProvider() {
    override fun onCreate() = true
    private fun file(uri: Uri) = File(context!!.cacheDir, "picked/" + uri.lastPathSegment)
    override fun query(uri: Uri, projection: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor {
        val cols = projection ?: arrayOf("_display_name", "_size", "datetaken")
        return MatrixCursor(cols).apply {
            addRow(cols.map { when (it) { "_display_name" -> uri.lastPathSegment; "_size" -> file(uri).length(); "datetaken" -> 1_700_000_000_000L; else -> null } }.toTypedArray())
        }
    }
    override fun getType(uri: Uri) = when (uri.lastPathSegment!!.substringAfterLast('.')) { "jpg" -> "image/jpeg"; "mp4" -> "video/mp4"; "pdf" -> "application/pdf"; else -> "text/plain" }
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY)
    override fun insert(uri: Uri, values: ContentValues?) = null
    override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
}

/** Casting from the smart remote's CAST category, with the DLNA renderer stand-in found by SSDP on loopback. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CastTest {
    companion object { val castPort = java.net.ServerSocket(0).use { it.localPort } }
    @get:Rule val host = AppHostRule()

    private lateinit var renderer: MediaRenderer
    private lateinit var screen: ActivityController<SmartOnlineContainerActivity>
    private val picked get() = File(App.instance.cacheDir, "picked")

    @Before fun openCastCategory() {
        // the app's cast server (fixed port 9222) stays up for the process: one free port for all tests
        System.setProperty("tvremote.port.9222", castPort.toString())
        renderer = MediaRenderer("127.0.0.2", 0)
        Network.wifiOnLoopback("127.0.0.2", renderer.ssdpPort())
        // the renderer's control URL is kept for the process; each test has its own renderer
        MapFactory.transportUrl = null
        picked.mkdirs()
        for ((name, w, h) in listOf(Triple("one.jpg", 40, 30), Triple("two.jpg", 30, 40))) {
            val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
            File(picked, name).outputStream().use { bmp.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        Robolectric.setupContentProvider(PickedFiles::class.java, "picked")
        App.getPrefs().putString("last_connection_attempt_device_ip", "127.0.0.2")
        App.getPrefs().putString("last_connection_attempt_device_name", "TV")
        AdLoader.getRemoteConfig().config = RemoteConfigHelper.setupDefaults()
        App.appConfig = ConnectionViewModel().apply { connector = AndroidTvRemoteDevice() }
        screen = Robolectric.buildActivity(SmartOnlineContainerActivity::class.java).setup()
        screen.get().openCategory(CategoryType.CAST)
        // The CAST category starts the cast transport's SSDP search (CastFragment -> CastSessionManager.connect),
        // which finds the renderer and connects the DLNA transport (ServiceSearchHandler -> RemoteSession).
        val manager = (App.appConfig as ConnectionViewModel).fileHolder
        val control = "http://127.0.0.2:${renderer.httpPort()}/upnp/control/AVTransport1"
        idleUntil("the renderer found by SSDP", 20_000) { manager.delegate != null && MapFactory.transportUrl == control }
    }

    @After fun close() {
        screen.pause().stop().destroy()
        renderer.close()
    }

    private fun pick(button: Int, names: List<String>, result: Int = Activity.RESULT_OK) {
        val act = screen.get()
        tap(act.currentFragment!!.requireView().findViewById<View>(button))
        val started = shadowOf(act).nextStartedActivityForResult
        val data = Intent()
        if (names.isNotEmpty()) {
            data.clipData = ClipData.newRawUri("", Uri.parse("content://picked/" + names[0]))
            names.drop(1).forEach { data.clipData!!.addItem(ClipData.Item(Uri.parse("content://picked/$it"))) }
        }
        shadowOf(act).receiveResult(started.intent, result, data)
        screen.pause().resume()
    }

    @Test fun pickedPhotosAreCastAndTheRendererFetchesTheirBytes() {
        pick(R.id.blockMainPreviewGalleryBtn, listOf("one.jpg", "two.jpg"))
        idleUntil("the renderer's fetch", 20_000) { renderer.fetches.isNotEmpty() }
        val preview = screen.get().currentFragment as CastMediaPreviewFragment
        assertEquals(2, preview.adapter.items.size)
        val fetch = renderer.fetches[0]
        assertEquals("http://127.0.0.1:$castPort/serve/image/one.jpg", fetch.url)
        assertEquals(200, fetch.status)
        assertEquals("image/jpeg", fetch.contentType)
        // the photo as the app prepared it for the TV: still the picked landscape picture
        val sent = BitmapFactory.decodeByteArray(fetch.body, 0, fetch.body.size)
        assertTrue("${sent.width}x${sent.height}", sent.width > sent.height)
        assertEquals(listOf("Stop", "SetAVTransportURI", "Play"), renderer.actions)

        // the second photo, chosen in the preview's list, goes to the TV too
        tap(preview.binding!!.recyclerView.findViewWithTag<View>(1))
        idleUntil("the second photo's fetch", 20_000) { renderer.fetches.size == 2 }
        assertEquals("http://127.0.0.1:$castPort/serve/image/two.jpg", renderer.fetches[1].url)
        assertEquals(200, renderer.fetches[1].status)
    }

    @Test fun aPickedVideoIsRewrittenForTheTvAndTheRendererFetchesIt() {
        File(picked, "clip.mp4").writeBytes(ByteArray(64))
        // what the phone's media framework reads from the picked file (Robolectric's shadows stand for it)
        DataSource.setFileDescriptorTransform { _, _ -> "clip.mp4" }
        try {
            val source = DataSource.toDataSource("clip.mp4")
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0")
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320")
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240")
            val samples = ByteArray(4096) { (it % 251).toByte() }
            val format = MediaFormat.createVideoFormat("video/avc", 320, 240).apply { setLong(MediaFormat.KEY_DURATION, 1_000_000L) }
            ShadowMediaExtractor.addTrack(source, format, samples)
            pick(R.id.blockMainPreviewGalleryBtn, listOf("clip.mp4"))
            idleUntil("the renderer's fetch", 30_000) { renderer.fetches.isNotEmpty() }
            val fetch = renderer.fetches.single()
            assertEquals("http://127.0.0.1:$castPort/serve/video/clip.mp4", fetch.url)
            assertEquals(200, fetch.status)
            assertEquals("video/mp4", fetch.contentType)
            // the app's own copy of the video's samples (composer/), not the picked file
            assertArrayEquals(samples, fetch.body)
            assertEquals(listOf("Stop", "SetAVTransportURI", "Play"), renderer.actions)
        } finally {
            DataSource.reset()
        }
    }

    @Test fun pickingNothingLeavesTheCastScreenAsItWas() {
        val before = screen.get().currentFragment
        pick(R.id.blockMainPreviewGalleryBtn, emptyList(), Activity.RESULT_CANCELED)
        assertSame(before, screen.get().currentFragment)
        assertTrue(renderer.actions.isEmpty())
        // the gallery's red dot stays cleared, and the picker opens again
        assertFalse(App.get().preferences.sharedPreferences.getBoolean("red_dot_cast_gallery_button", true))
        tap(before!!.requireView().findViewById<View>(R.id.blockMainPreviewGalleryBtn))
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(screen.get()).nextStartedActivityForResult?.intent?.action)
    }

    @Test fun slideshowPicturesAndMusicAreChosenForTheSlideshow() {
        pick(R.id.blockMainPreviewSlideshowBtn, listOf("one.jpg", "two.jpg"))
        idleUntil("the slideshow settings") { screen.get().currentFragment is SlideshowSettingsFragment }
        val settings = screen.get().currentFragment as SlideshowSettingsFragment
        assertEquals(listOf("content://picked/one.jpg", "content://picked/two.jpg"), settings.entries!!.map { (it as PhotoAsset).uriString })
        assertEquals(2, settings.binding!!.picturesList.adapter!!.itemCount)

        // music from the storage folder slideshow/music: downloaded, chosen, and kept for the slideshow
        settings.binding!!.musicButton.performClick()
        idleUntil("the music list", 20_000) { screen.get().findText("Calm Piano") != null }
        findText(screen.get().findText("Calm Piano")!!.parent as View, "Download")!!.performClick()
        val track = File(App.instance.filesDir, "cast/slideshow/music_tracks/calm_piano.mp3")
        idleUntil("the downloaded track", 20_000) { track.exists() }
        tap(screen.get().findText("OK")!!)
        idleUntil("the chosen music") { settings.options != null }
        assertEquals(track.path, settings.options!!.musicFilePath)
    }

    @Test fun aPickedTextDocumentIsConvertedByTheConversionService() {
        // the service's address comes from the Remote Config key file_conversion_properties (stubs/data/remoteconfig)
        loadRemoteConfig()
        val url = URL(JSONObject(AdLoader.getInstance().getString("file_conversion_properties")).getString("url"))
        val service = ConversionService(url.port)
        try {
            File(picked, "notes.txt").writeText("Shopping list\nmilk\nbread\n")
            tap(screen.get().currentFragment!!.requireView().findViewById<View>(R.id.blockMainPreviewFileBtn))
            val started = shadowOf(screen.get()).nextStartedActivityForResult
            assertEquals(Intent.ACTION_OPEN_DOCUMENT, started.intent.action)
            shadowOf(screen.get()).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://picked/notes.txt")))
            screen.pause().resume()
            // the text goes up as the multipart part "file"; the PDF that comes back is what the app draws its page from,
            // but PdfRenderer has no native side on Robolectric's JVM: drawing stops there
            val drawing = runCatching { idleUntil("the page drawing", 20_000) { false } }.exceptionOrNull()
            assertTrue("$drawing", generateSequence(drawing) { it.cause }.any { it is NoSuchMethodError })
            assertTrue(screen.get().currentFragment is DocumentCastFragment)
            val upload = service.uploads.single()
            assertEquals("POST", upload.method)
            assertEquals("Shopping list\nmilk\nbread\n", String(upload.file))
            // the PDF's temporary copy is removed though the drawing failed
            assertTrue(App.instance.cacheDir.listFiles { f -> f.name.startsWith("tempPdf") }.orEmpty().isEmpty())
        } finally {
            service.close()
        }
    }
}
