package app.download

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.media.MediaMuxer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.remote.observers.BaseFragment
import app.remote.observers.MediaItem2
import app.touch.ViewTouchListener
import app.ui.binding.PlayerSettingsLayoutBinding
import app.util.AppHelper
import com.bravovik.remotefortoshiba.R
import com.bravovik.remotefortoshiba.addtomodulesssss.views.RoundView
import com.bravovik.remotefortoshiba.viewsused.AppToolbarView
import com.bumptech.glide.Glide
import commands.ButtonPress
import commands.CommandArgs
import connection.ConnectionRequest
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Slideshow cast screen ("slideshow_cast_package" = SlideshowState): the pictures become an MP4
 * (seconds per picture from the state's position, size and rate from its settings), the music
 * track is added (SlideshowVideoExporter) and the result is cast from the local server. The screen
 * then offers play/pause, rewind, fast-forward, volume and saving the video to Movies.
 */
class SlideshowController : BaseFragment() {

    @JvmField var binding: PlayerSettingsLayoutBinding? = null
    /** The exported slideshow video, once made. */
    @JvmField var videoFile: File? = null
    private var exportJob: Job? = null

    val downloadedFile: File? get() = videoFile

    override fun getRootLayout(): ConstraintLayout? = binding?.rootLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = inflater.inflate(R.layout.fragment_slideshow_cast, container, false)
        val b = PlayerSettingsLayoutBinding(
            v as ConstraintLayout,
            v.findViewById<ConstraintLayout>(R.id.slideshow_cast_content),
            v.findViewById<RoundView>(R.id.slideshow_cast_save),
            v.findViewById<AppCompatImageView>(R.id.slideshow_cast_save_icon),
            v.findViewById<ProgressBar>(R.id.slideshow_cast_save_progress),
            v.findViewById<AppCompatTextView>(R.id.slideshow_cast_title),
            v.findViewById<ConstraintLayout>(R.id.slideshow_cast_header),
            v.findViewById<ConstraintLayout>(R.id.slideshow_cast_rewind),
            v.findViewById<ConstraintLayout>(R.id.slideshow_cast_forward),
            v.findViewById<ConstraintLayout>(R.id.slideshow_cast_controls),
            v.findViewById<AppCompatImageView>(R.id.slideshow_cast_preview),
            v.findViewById<AppToolbarView>(R.id.slideshow_cast_toolbar),
            v.findViewById<AppCompatImageView>(R.id.slideshow_cast_play_pause),
            v.findViewById<AppCompatImageView>(R.id.slideshow_cast_volume_down),
            v.findViewById<AppCompatImageView>(R.id.slideshow_cast_volume_up),
            v.findViewById<RoundView>(R.id.slideshow_cast_volume),
            v.findViewById<AppCompatTextView>(R.id.slideshow_cast_info),
        )
        binding = b
        b.toolbar.setNavigationOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
        val save = VideoSaveHandler(this, 0)
        val forward = VideoSaveHandler(this, 1)
        val playPause = VideoSaveHandler(this, 2)
        val rewind = VideoSaveHandler(this, 3)
        b.loadingFrame.setOnClickListener { save(it) }
        b.bottomLayout.setOnClickListener { forward(it) }
        b.helpView.setOnClickListener { playPause(it) }
        b.footerLayout.setOnClickListener { rewind(it) }
        b.settingsHeaderB.setOnTouchListener(ViewTouchListener(this, 3))
        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()
        exportJob?.cancel()
        binding = null
    }

    /** Makes and casts the slideshow video once the screen is shown. */
    override fun startPreview() {
        val state = slideshowState() ?: return
        val pictures = state.entries?.filterIsInstance<MediaItem2>().orEmpty()
        val b = binding ?: return
        b.inputField.text = "${pictures.size} × ${state.position} s"
        pictures.firstOrNull()?.let { Glide.with(b.playerView).load(Uri.parse(it.getUri())).into(b.playerView as AppCompatImageView) }
        exportJob = lifecycleScope.launch(Dispatchers.Main) {
            SlideshowDialogTask(this@SlideshowController, null).invoke(this, null)
            val context = context ?: return@launch
            val video = try {
                withContext(Dispatchers.IO) { encodePictures(context, pictures, state) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                reportError(Exception(getString(2131886126), e))
                return@launch
            }
            val music = state.options?.musicFilePath?.let { Uri.fromFile(File(it)) }
            withContext(Dispatchers.IO) {
                SlideshowVideoExporter(this@SlideshowController, music, video, null).invoke(this, null)
            }
            getProgressDialog()?.let { app.device.connect.AppDialog.dismiss(it, true, null, 2) }
        }
    }

    private fun slideshowState(): SlideshowState? {
        val args = arguments ?: return null
        @Suppress("DEPRECATION")
        return if (Build.VERSION.SDK_INT >= 33) args.getSerializable("slideshow_cast_package", SlideshowState::class.java)
        else args.getSerializable("slideshow_cast_package") as? SlideshowState
    }

    /**
     * Encodes the pictures as an H.264 MP4 in the cache: each picture is shown for position
     * seconds at the settings' frame rate, letterboxed on black.
     */
    @SuppressLint("WrongConstant")
    private fun encodePictures(context: android.content.Context, pictures: List<MediaItem2>, state: SlideshowState): File {
        val settings = state.settings ?: throw IllegalStateException("No video settings")
        val width = settings.width / 16 * 16
        val height = settings.height / 16 * 16
        val fps = settings.frameRate.coerceAtLeast(1f)
        val framesPerPicture = (state.position * fps).toInt().coerceAtLeast(1)
        val out = File(context.cacheDir, "cast/slideshow/slideshow_video.mp4")
        out.parentFile?.mkdirs()
        out.delete()
        val format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height)
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible)
        format.setInteger(MediaFormat.KEY_BIT_RATE, settings.bitrate)
        format.setFloat(MediaFormat.KEY_FRAME_RATE, fps)
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1)
        val codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC)
        val muxer = MediaMuxer(out.path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
        try {
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
            codec.start()
        } catch (e: Exception) {
            codec.release()
            muxer.release()
            throw e
        }
        val frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(frame)
        val paint = Paint(Paint.FILTER_BITMAP_FLAG)
        val pixels = IntArray(width * height)
        val info = MediaCodec.BufferInfo()
        var track = -1
        var frameIndex = 0L
        try {
            for ((pictureIndex, picture) in pictures.withIndex()) {
                canvas.drawColor(Color.BLACK)
                context.contentResolver.openInputStream(Uri.parse(picture.getUri()))?.use { BitmapFactory.decodeStream(it) }?.let { source ->
                    val scale = minOf(width.toFloat() / source.width, height.toFloat() / source.height)
                    val w = (source.width * scale).toInt()
                    val h = (source.height * scale).toInt()
                    canvas.drawBitmap(source, null, Rect((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2), paint)
                    source.recycle()
                }
                frame.getPixels(pixels, 0, width, 0, 0, width, height)
                repeat(framesPerPicture) {
                    val last = pictureIndex == pictures.size - 1 && it == framesPerPicture - 1
                    var inIndex = codec.dequeueInputBuffer(10_000L)
                    while (last && inIndex < 0) {
                        track = drain(codec, muxer, info, track, false)
                        inIndex = codec.dequeueInputBuffer(10_000L)
                    }
                    if (inIndex >= 0) {
                        val image = codec.getInputImage(inIndex)!!
                        writeYuv(image, pixels, width, height)
                        val pts = (frameIndex * 1_000_000.0 / fps).toLong()
                        codec.queueInputBuffer(inIndex, 0, width * height * 3 / 2, pts, if (last) MediaCodec.BUFFER_FLAG_END_OF_STREAM else 0)
                        frameIndex++
                    }
                    track = drain(codec, muxer, info, track, false)
                }
                val progress = (pictureIndex + 1).toFloat() / pictures.size
                lifecycleScope.launch(Dispatchers.Main) { SlideshowProgressUpdater(progress * 0.9f, this@SlideshowController, null).invoke(this, null) }
            }
            if (pictures.isEmpty()) {
                val inIndex = codec.dequeueInputBuffer(10_000L)
                if (inIndex >= 0) codec.queueInputBuffer(inIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
            }
            drain(codec, muxer, info, track, true)
        } finally {
            codec.stop()
            codec.release()
            try { muxer.stop() } catch (e: IllegalStateException) { }
            muxer.release()
            frame.recycle()
        }
        if (pictures.isEmpty()) throw IllegalStateException("No pictures")
        return out
    }

    private fun drain(codec: MediaCodec, muxer: MediaMuxer, info: MediaCodec.BufferInfo, trackIn: Int, endOfStream: Boolean): Int {
        var track = trackIn
        while (true) {
            val outIndex = codec.dequeueOutputBuffer(info, if (endOfStream) 10_000L else 0L)
            when {
                outIndex == MediaCodec.INFO_TRY_AGAIN_LATER -> if (!endOfStream) return track
                outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED -> {
                    track = muxer.addTrack(codec.outputFormat)
                    muxer.start()
                }
                outIndex >= 0 -> {
                    val buffer = codec.getOutputBuffer(outIndex)!!
                    if (info.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG != 0) info.size = 0
                    if (info.size > 0 && track >= 0) muxer.writeSampleData(track, buffer, info)
                    codec.releaseOutputBuffer(outIndex, false)
                    if (info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) return track
                }
            }
        }
    }

    /** Writes ARGB pixels into a YUV 4:2:0 image (BT.601), whatever its plane strides. */
    private fun writeYuv(image: android.media.Image, argb: IntArray, width: Int, height: Int) {
        val planes = image.planes
        for (p in 0 until 3) {
            val plane = planes[p]
            val buffer = plane.buffer
            val shift = if (p == 0) 0 else 1
            for (y in 0 until (height shr shift)) {
                for (x in 0 until (width shr shift)) {
                    val c = argb[(y shl shift) * width + (x shl shift)]
                    val r = (c shr 16) and 0xFF
                    val g = (c shr 8) and 0xFF
                    val bl = c and 0xFF
                    val value = when (p) {
                        0 -> ((66 * r + 129 * g + 25 * bl + 128) shr 8) + 16
                        1 -> ((-38 * r - 74 * g + 112 * bl + 128) shr 8) + 128
                        else -> ((112 * r - 94 * g - 18 * bl + 128) shr 8) + 128
                    }
                    buffer.put(y * plane.rowStride + x * plane.pixelStride, value.coerceIn(0, 255).toByte())
                }
            }
        }
    }

    override fun reportError(e: Exception) {
        lifecycleScope.launch(Dispatchers.Main) { SlideshowErrorReporter(this@SlideshowController, e, null).invoke(this, null) }
    }

    fun sendRequest(request: ConnectionRequest) {
        getDeviceSession()?.sendCommand(ButtonPress(request), CommandArgs.NORMAL_BUTTON, null)
    }

    fun onDownloadFailed() {
        reportError(Exception(getString(R.string.cast_slideshow_save_failed)))
    }

    /** Cancel on the export dialog: the export stops and the screen closes. */
    fun onDialogCancelled() {
        exportJob?.cancel()
        activity?.supportFragmentManager?.popBackStack()
    }

    fun handleTouchEvent(event: MotionEvent, button: AppCompatImageView, data: ConnectionRequest) {
        if (event.action == MotionEvent.ACTION_DOWN) {
            AppHelper.scaleDown(button)
        } else if (event.action == MotionEvent.ACTION_UP) {
            AppHelper.resetScale(button)
            sendRequest(data)
        }
    }

    companion object {
        /** The new video starts playing on the TV: the play/pause button shows pause again. */
        @JvmStatic
        fun resetPlayback(controller: SlideshowController) {
            val button = controller.binding?.helpView as AppCompatImageView? ?: return
            button.post {
                button.tag = "99"
                button.setImageResource(R.drawable.ic_pause_white)
            }
        }
    }
}
