/*
 * Sends click and dialog events to one behaviour, chosen by the action code fixed at construction.
 * Action 0 copies dp.downloadedFile into the shared Movies folder, through MediaStore on API 29
 * and later or by a direct file copy before that. It then switches the binding's views to a saved
 * state. Actions 1 and 3 send fast-forward and rewind requests, and action 2 toggles play and
 * pause. Each branch reads its state from dp and reports results back through it.
 */
package app.download

import android.content.ContentValues
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bravovik.remotefortoshiba.R
import com.bravovik.remotefortoshiba.addtomodulesssss.views.RoundView
import connection.ConnectionRequest
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

class VideoSaveHandler(
    val dp: SlideshowController,
    val action: Int)
    :
    (Any) -> Unit {

    // Actions 0 to 3 handle view clicks, any other action handles the dialog callback
    override fun invoke(t: Any) {
        when(action) {
            0 -> onClick(t as View)
            1 -> onClick(t as View)
            2 -> onClick(t as View)
            3 -> onClick(t as View)
            else -> dp.onDialogCancelled()
        }
    }

    /**
     * Any action other than 0, 1 or 2, including 3, falls into the else branch and sends REWIND.
     */
    fun onClick(view: View) {
        when (action) {
            0 -> {
                val f = dp.downloadedFile
                // With no downloaded file there is nothing to copy, so it reports failure and
                // leaves the views unchanged.
                if (f == null) {
                    dp.onDownloadFailed()
                    return
                }

                val ctx = view.context
                try {
                    // On API 29 and later the file is written through a new MediaStore video row
                    // under Movies, named after the source file.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        val values = ContentValues().apply {
                            put(MediaStore.MediaColumns.DISPLAY_NAME, f.name)
                            put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4")
                            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_MOVIES)
                        }
                        val resolver = ctx.contentResolver
                        val uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)

                        // insert can return a null uri; then the save counts as failed.
                        uri?.let {
                            // openOutputStream may return null, which becomes an IOException
                            // inside the copy; use closes both streams even when the copy throws.
                            resolver.openOutputStream(it).use { outputStream ->
                                FileInputStream(f).use { inputStream ->
                                    inputStream.copyTo(outputStream ?: throw IOException("No output stream"))
                                }
                            }
                        } ?: throw IOException("No MediaStore row")
                    } else {
                        // Before API 29 the file is copied straight into the public Movies
                        // directory, and FileOutputStream overwrites a file of the same name
                        // there.
                        val publicDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
                        val copyFile = File(publicDir, f.name)

                        FileInputStream(f).use { inputStream ->
                            FileOutputStream(copyFile).use { outputStream ->
                                inputStream.copyTo(outputStream)
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any exception from either path, including the IOExceptions thrown above, is
                    // printed and reported as a failed download; the return skips the saved-state
                    // update.
                    e.printStackTrace()
                    dp.onDownloadFailed()
                    return
                }

                // Show the saved state and disable further saving
                val binding = dp.binding
                // If binding is null, the file has still been saved but no view changes.
                if (binding != null) {
                    val tv = binding.titleText
                    tv.setText(R.string.video_controller_saved)

                    // These casts expect a ProgressBar, an AppCompatImageView and a RoundView; any
                    // other type throws ClassCastException after the file is already saved.
                    val elPb = binding.progressView as ProgressBar
                    com.bumptech.glide.f_2.p(0, 7, 0, elPb, null)
                    val iv = binding.overlayFrame as AppCompatImageView
                    com.bumptech.glide.f_2.p(0, 7, 0, iv, null)

                    val rv = binding.loadingFrame as RoundView
                    rv.isClickable = false
                    rv.isEnabled = false
                }
            }
            1 -> {
                dp.sendRequest(ConnectionRequest.FASTFORWARD)
            }
            2 -> {
                val binding = dp.binding
                if (binding != null) {
                    // A null helpView returns at once, so no request is sent.
                    val imageView = binding.helpView as AppCompatImageView? ?: return
                    val resId: Int
                    // The tag holds the play state: "99" is set after PLAY is sent, so a click
                    // then sends PAUSE and shows the play icon. Any other tag, including null
                    // before the first click, sends PLAY.
                    if (imageView.tag == "99") {
                        dp.sendRequest(ConnectionRequest.PAUSE)
                        imageView.tag = "66"
                        resId = R.drawable.ic_play_white
                    } else {
                        dp.sendRequest(ConnectionRequest.PLAY)
                        imageView.tag = "99"
                        resId = R.drawable.ic_pause_white
                    }
                    // Glide loads the chosen drawable into the same view, replacing the icon.
                    Glide.with(imageView).load(resId).into(imageView)
                }
            }
            else -> {
                dp.sendRequest(ConnectionRequest.REWIND)
            }
        }
    }

}
