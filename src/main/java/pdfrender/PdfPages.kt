package pdfrender

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor

/** Renders PDF pages for casting. */
object PdfPages {

    /**
     * Renders page pageIndex (clamped to the document) at twice its size on white; returns the
     * bitmap and the page count. The descriptor is closed.
     */
    @JvmStatic
    fun renderPage(descriptor: ParcelFileDescriptor, pageIndex: Int): Pair<Bitmap, Int> =
        PdfRenderer(descriptor).use { renderer ->
            val count = renderer.pageCount
            renderer.openPage(pageIndex.coerceIn(0, count - 1)).use { page ->
                val bitmap = Bitmap.createBitmap(page.width * 2, page.height * 2, Bitmap.Config.ARGB_8888)
                bitmap.eraseColor(Color.WHITE)
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                bitmap to count
            }
        }
}
