/*
 * Shows a detail screen for one document and sends it to a remote renderer. It takes a
 * DocumentAsset from the fragment arguments, or from a file the user picks. Loading starts a
 * shimmer and calls loadAndConvert. PDFs go straight to startConversion. Other types use a cached
 * PDF from app storage if one exists; otherwise their raw bytes are posted as multipart data to a
 * URL read from remote settings, and the response bytes go to startConversion. startConversion
 * renders a page through doSomethingWithPdf and reports the outcome as a status message. Every
 * failure path ends in showFailure, which reads binding and does nothing once the view has been
 * destroyed.
 */
package app.documents

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ViewFlipper
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.config.RemoteSettings
import app.remote.observers.DocumentAsset
import app.ui.binding.DetailBinding
import app.ui.binding.ShimmerTabLayoutBinding
import app.ui.touch.DragTouchListener
import com.facebook.shimmer.ShimmerFrameLayout
import com.bravovik.remotefortoshiba.R
import com.bravovik.remotefortoshiba.addtomodulesssss.views.RoundImageView
import com.bravovik.remotefortoshiba.addtomodulesssss.views.RoundView
import com.bravovik.remotefortoshiba.addtomodulesssss.views.zoomableimageview.ZoomableImageView
import com.bravovik.remotefortoshiba.viewsused.AppToolbarView
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import android.graphics.Bitmap
import app.device.connect.AppDialog
import org.json.JSONObject

/**
 * The screen's state is shared by the view callbacks, the result launcher and the coroutines:
 * binding, fileAsset and pendingJob are read by whichever step runs next.
 */
class DocumentCastFragment : app.remote.observers.BaseFragment() {

    /**
     * Set only at the end of onCreateView, after every view lookup has succeeded, and cleared in
     * onDestroyView; all readers go through null checks.
     */
    @JvmField var binding: DetailBinding? = null
    /**
     * Comes from the "file_asset" argument; loadFileAsset shows failure when it is null, and
     * doSomethingWithPdf returns without a result.
     */
    @JvmField var fileAsset: DocumentAsset? = null
    private lateinit var docsResultChooser: ActivityResultLauncher<Intent>
    /**
     * Holds the job started by startLoading, so a non-PDF that cannot be read can cancel it.
     */
    @JvmField var pendingJob: Job? = null
    private val lock = ConversionLock()

    /**
     * Returns null before the view exists and after onDestroyView.
     */
    override fun getRootLayout(): ConstraintLayout? = binding?.rootView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Finds a required child view or fails with the missing view's resource name
        fun <T : View> View.requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(this, id)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        val inflatedLayout = layoutInflater.inflate(R.layout.fragment_file_detail, null, false)
        inflatedLayout.requireChild<AppCompatTextView>(R.id.bBack)
        val bInstructions = inflatedLayout.requireChild<AppCompatTextView>(R.id.bInstructions)
        val bRetry = inflatedLayout.requireChild<AppCompatTextView>(R.id.bRetry)
        val ivIcon = inflatedLayout.requireChild<RoundImageView>(R.id.ivIcon)
        val llStatus = inflatedLayout.requireChild<ConstraintLayout>(R.id.llStatus)
        // The root of fragment_file_detail must be a ConstraintLayout, or this cast throws.
        val rootLayout = inflatedLayout as ConstraintLayout
        val switchSurfaceView = inflatedLayout.requireChild<ZoomableImageView>(R.id.switchSurfaceView)
        val switchTextureGLView = inflatedLayout.requireChild<RoundImageView>(R.id.switchTextureGLView)
        val shimmerContainerTabLayout = inflatedLayout.requireChild<ShimmerFrameLayout>(R.id.shimmerContainerTabLayout)


        // All six RoundViews must exist inside the shimmer container; any missing one throws
        // before binding is assigned.
        val shimmerTabLayout = ShimmerTabLayoutBinding(
            shimmerContainerTabLayout,
            shimmerContainerTabLayout.requireChild<RoundView>(R.id.roundViewButton1),
            shimmerContainerTabLayout.requireChild<RoundView>(R.id.roundViewButton2),
            shimmerContainerTabLayout.requireChild<RoundView>(R.id.roundViewButton3),
            shimmerContainerTabLayout.requireChild<RoundView>(R.id.roundViewButton4),
            shimmerContainerTabLayout.requireChild<RoundView>(R.id.roundViewButton5),
            shimmerContainerTabLayout.requireChild<RoundView>(R.id.roundRect),
            shimmerContainerTabLayout
        )

        val toolbar = inflatedLayout.requireChild<AppToolbarView>(R.id.toolbar)
        inflatedLayout.requireChild<AppCompatTextView>(R.id.tvTitle)
        val viewFlipper = inflatedLayout.requireChild<ViewFlipper>(R.id.vfOverlay)

        val detailBinding = DetailBinding(
            rootLayout,
            bInstructions,
            bRetry,
            ivIcon,
            llStatus,
            rootLayout,
            switchSurfaceView,
            switchTextureGLView,
            shimmerTabLayout,
            toolbar,
            viewFlipper
        )


        // API 33 added the typed getSerializable. Older versions use the untyped call with a safe
        // cast, so a value of another type gives null instead of throwing.
        val asset =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arguments?.getSerializable("file_asset", DocumentAsset::class.java)
            else arguments?.getSerializable("file_asset") as? DocumentAsset
        this.fileAsset = asset

        fun setUpInstructions() {
            // A drag error from either view is routed through onError, which shows the failure
            // state.
            switchTextureGLView.setOnTouchListener(firstTouchListener)
            ivIcon.setOnTouchListener(secondTouchListener)
        }
        setUpInstructions()

        fun setUpToolbar() {
            // The toolbar navigation and the back-press callback both pop the back stack.
            toolbar.setNavigationOnClickListener { requireActivity().supportFragmentManager.popBackStack() }
        }
        setUpToolbar()

        this.callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                requireActivity().supportFragmentManager.popBackStack()
            }
        }
        // Registered while the view is created, before the fragment starts, as the Activity Result
        // API requires; openDocumentPicker launches it.
        docsResultChooser = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            lifecycleScope.launch {
                when (result.resultCode) {
                    Activity.RESULT_OK -> {
                        val data = result.data
                        val uri = data?.data
                        // RESULT_OK without a URI does nothing and shows no failure.
                        uri?.let {
                            // The picked file is wrapped as a new asset and follows the same path
                            // as the argument asset. doSomethingWithPdf still reads fileAsset,
                            // though, so the new asset supplies only the name and bytes.
                            val docsWrapper = DocumentAsset.fromUri(requireContext().contentResolver, uri)
                            loadAndConvert(docsWrapper)
                        }
                    }

                    // Both a cancelled pick and any other result code show the failure state.
                    Activity.RESULT_CANCELED -> {
                        showFailure()
                    }

                    else -> {
                        showFailure()
                    }
                }
            }
        }
        activity?.let {
            // Bound to this fragment as lifecycle owner, so the dispatcher removes the callback
            // when the fragment is destroyed.
            it.onBackPressedDispatcher.addCallback(this, callback)
            callback.isEnabled = true
        }
        this.binding = detailBinding
        return rootLayout
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding makes late coroutine callbacks skip all view work.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before loading, so only one resume triggers a load.
        if (pendingResume){
            pendingResume = false
            loadFileAsset()
        }
    }


    override fun onStop() {
        super.onStop()
    }

    override fun onError(error: Exception) {
        showFailure()
    }

    /**
     * The name drops only the last extension, so "report.final.docx" becomes "report.final", and a
     * name without a dot stays whole. Success and failure statuses are both shown for 2500 ms.
     */
    fun startConversion(asset: DocumentAsset, pdfBytes: ByteArray?) {
        lifecycleScope.launch {
            doSomethingWithPdf(
                pdfName = asset.fileName?.substringBeforeLast('.'),
                pdfBytes = pdfBytes
            ) {
                it.onSuccess {
                    hostActivity()?.showStatus(R.string.task_completed, 2f, 2500L)
                }.onFailure {
                    hostActivity()?.showStatus(R.string.task_failed, 2f, 2500L)
                    showFailure()
                }
            }
        }
    }

    /**
     * Any drag error is turned into onError.
     */
    private val firstTouchListener = DragTouchListener({ onError(Exception("extraTouchAreaListener")) })

    private val secondTouchListener = DragTouchListener({ onError(Exception("extraTouchAreaListener")) })

    /**
     * Set to DOCUMENT_REQUEST, which is 0, each time the picker opens.
     */
    @JvmField var pendingRequest = 0
    fun openDocumentPicker() {
        // Without an attached context, the picker is not opened.
        if (context == null) return
        this.pendingRequest =
            DOCUMENT_REQUEST
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType("*/*").putExtra(
                Intent.EXTRA_MIME_TYPES, arrayOf(
                    "application/pdf",
                    "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                    "application/vnd.ms-excel",
                    "application/msword",
                    "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                    "text/plain"
                )
            )
        docsResultChooser.launch(intent)
    }

    private lateinit var callback: OnBackPressedCallback

    /**
     * Blocking network call: loadAndConvert runs it on Dispatchers.IO. Every outcome, including
     * exceptions, is reported through sendStatus rather than thrown.
     */
    fun uploadFile(asset: DocumentAsset, pdfBytes: ByteArray) {
        // Runs on the caller's thread. Failure moves to Main before touching views, and success
        // hands the response bytes to startConversion, which launches on lifecycleScope.
        val sendStatus: (Result<ByteArray>) -> Unit = { selectedFileStatus ->
            selectedFileStatus.onFailure {
                lifecycleScope.launch(Dispatchers.Main) { showFailure() }
            }.onSuccess {
                startConversion(asset, it)
            }
        }
            try {
                // Every request detail comes from the JSON in the remote setting
                // "file_conversion_properties". A missing key throws JSONException, which the
                // outer catch reports as a failure.
                val config =
                    JSONObject(RemoteSettings.getInstance().getString("file_conversion_properties"))
                val requestType = config.getString("request_type")
                val url = config.getString("url")

                val urlConnection = URL(url).openConnection() as HttpURLConnection
                // Settings
                urlConnection.apply {
                    requestMethod = requestType
                    doOutput = true
                    doInput = true
                }
                // A random UUID is appended to the configured prefix, so the boundary is unlikely
                // to occur inside the file bytes.
                val boundary = config.getString("boundary") + UUID.randomUUID()

                // The whole body is buffered in memory before sending, so memory use grows with
                // the file size.
                val byteArrayOutputStream = ByteArrayOutputStream()

                urlConnection.setRequestProperty(
                    "authority",
                    config.getString("authority")
                )
                // Multipart layout: opening boundary, a disposition line naming the field "file"
                // with filename "_", a content-type line, a blank line, the bytes, CRLF, then the
                // closing boundary ending in "--".
                with(byteArrayOutputStream) {
                    write("--$boundary\r\n".toByteArray())
                    write(
                        "${config.getString("content_disposition")}name=\"file\"; filename=\"_\"\r\n".toByteArray()
                    )
                    write("${config.getString("content_type_1")}\r\n\r\n".toByteArray())

                    write(pdfBytes)

                    write("\r\n".toByteArray())
                    write("--$boundary--\r\n".toByteArray())
                }
                // This header must carry the same boundary string that was written into the body.
                urlConnection.setRequestProperty(
                    "Content-Type",
                    config.getString("content_type_2") + boundary
                )

                try {
                    with(urlConnection.outputStream) {
                        write(byteArrayOutputStream.toByteArray())
                        flush()
                    }

                    val responseCode: Int = urlConnection.responseCode
                    // A 503 response is reported as failure "503" without reading any response
                    // body.
                    if (responseCode == 503) {
                        urlConnection.disconnect()
                        sendStatus.invoke(Result.failure(Exception("503")))
                        return
                    }
                    val response: ByteArray =
                        (if (responseCode == HttpURLConnection.HTTP_OK)
                            urlConnection.inputStream
                        else
                            urlConnection.errorStream).use {
                            it.readBytes()
                        }
                    urlConnection.disconnect()
                    // Only 200 counts as success; for example, a 201 is reported as failure "201",
                    // and its body is discarded.
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        sendStatus.invoke(Result.success(response))
                    } else {
                        sendStatus.invoke(Result.failure(Exception(responseCode.toString())))
                    }
                } catch (e: Exception) {
                    // The inner catch closes the connection before reporting, because the
                    // connection was already opened.
                    urlConnection.disconnect()
                    sendStatus.invoke(Result.failure(e))
                    return
                }
            } catch (e: Exception) {
                // Catches configuration, URL and openConnection errors, which occur before there
                // is a connection to close.
                sendStatus.invoke(Result.failure(e))
            }
    }

    override fun loadFileAsset() {
        // With no asset there is nothing to load, so the failure state is shown at once.
        if (fileAsset == null) {
            showFailure()
            return
        }
        lifecycleScope.launch(Dispatchers.Main) {
            startLoading()
        }
    }

    private var pendingResume= false

    fun loadAndConvert(asset: DocumentAsset) {
        // PDFs skip the cache lookup and the upload; startConversion gets null bytes.
        if (asset.mimeType == "application/pdf"){
            startConversion(asset, null)
        } else {
            // Returns silently when detached, so no status or failure is shown.
            val ctx = context ?: return
            val conv = "cast/files"
            val cachedPdf: ByteArray? = try {
                // The cache keeps the full name, so "notes.docx" is looked up as
                // cast/files/notes.docx.pdf under filesDir. A missing or unreadable file yields
                // null and falls through to reading the original.
                val file = File(ctx.filesDir, "$conv/${asset.fileName}.pdf")
                FileInputStream(file).use { stream->
                    stream.readBytes()
                }
            } catch (e: FileNotFoundException) {
                println(e)
                null
            } catch (e: IOException) {
                println(e)
                null
            }
            // A cached PDF is passed along as it is, with no network request.
            if (cachedPdf != null) {
                startConversion(asset, cachedPdf)
            } else {
                val pdfBytes = try {
                    ctx.contentResolver.openInputStream(Uri.parse(asset.uri))?.use { stream ->
                        try {
                            stream.readBytes()
                        } catch (e: IOException) {
                            e.printStackTrace()
                            null
                        }
                    }
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                    null
                } catch (e: SecurityException) {
                    e.printStackTrace()
                    null
                }
                // pdfBytes is null when the resolver returns no stream, opening it throws or the
                // read throws; the loading job is then cancelled.
                if (pdfBytes == null) {
                    pendingJob?.cancel()
                    hostActivity()?.showStatus(R.string.conversion_not_supported, 0f)
                } else {
                    // Moves the blocking upload off the main thread.
                    lifecycleScope.launch(Dispatchers.IO) {
                        uploadFile(asset, pdfBytes)
                    }
                }
            }
        }

    }

    fun startLoading() {
        // The shimmer runs until showFailure stops it; pendingJob keeps the job so a failed read
        // can cancel it.
        binding?.shimmer?.shimmerContainer?.startShimmer()
        pendingJob = lifecycleScope.launch(Dispatchers.Main) {
            fileAsset?.let { loadAndConvert(it) }
        }
    }

    /** Shows the failure state: the overlay flips to its last child and the shimmer stops. */
    fun showFailure() {
        // When the view is gone, nothing is done, so failures reported by background work after
        // onDestroyView touch no views.
        val b = binding ?: return
        b.shimmer?.shimmerContainer?.stopShimmer()
        b.vf.displayedChild = b.vf.childCount - 1
        // Any open progress dialog is dismissed along with the failure display.
        getProgressDialog()?.let { AppDialog.dismiss(it, true, null, 2) }
    }

    /**
     * Renders page pendingRequest of the document (from pdfBytes, or from the picked file when
     * they are null), shows it and casts it; onResult gets the outcome.
     */
    suspend fun doSomethingWithPdf(pdfName: String?, pdfBytes: ByteArray?, onResult: (Result<Unit>) -> Unit) {
        // Returns without calling onResult when detached or without fileAsset, so startConversion
        // then shows no status.
        val ctx = context ?: return
        val asset = fileAsset ?: return
        val page = try {
            // The cast to a nullable Pair is inside the try, so a result of another type is caught
            // and reported as a failure.
            withContext(Dispatchers.IO) {
                PdfDescriptorCoroutine(pdfBytes, ctx, this@DocumentCastFragment, asset, null).invoke(this, null)
            } as Pair<*, *>?
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: Exception) {
            onResult(Result.failure(e))
            return
        }
        if (page == null) {
            onResult(Result.failure(Exception("No page")))
            return
        }
        // These casts sit outside the try, so a Pair holding other types throws into the launching
        // coroutine instead of reaching onResult.
        PageImageCoroutine(this, page.first as Bitmap, asset, page.second as Int, ctx, null).invoke(null, null)
        // Success is reported once PageImageCoroutine has returned.
        onResult(Result.success(Unit))
    }

    companion object {
        /**
         * Stored in pendingRequest when the picker opens.
         */
        const val DOCUMENT_REQUEST = 0
        const val sentinel = 0
    }

}
