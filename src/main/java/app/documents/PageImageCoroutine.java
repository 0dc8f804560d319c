/*
 * A suspend lambda that shows a rendered page bitmap on the document screen, casts it to the last
 * connected device when a session and local server exist, and refreshes page navigation. The
 * current zero-based page comes from the fragment's pendingRequest, and pageCount is the total.
 * The steps run in order without suspending: display the bitmap, optionally encode and send it,
 * set the page title and arrow visibility, cancel the fragment's pendingJob, dismiss the progress
 * dialog and stop the shimmer placeholder.
 */
package app.documents;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import app.device.connect.AppDialog;

import app.util.AppHelper;
import app.util.ResultUtils;

import app.remote.observers.DocumentAsset;

import app.ui.binding.DetailBinding;
import app.ui.binding.ShimmerTabLayoutBinding;

import castcommands.CastFileRequest;


import com.facebook.shimmer.ShimmerFrameLayout;
import com.bravovik.remotefortoshiba.App;
import com.bravovik.remotefortoshiba.addtomodulesssss.views.zoomableimageview.ZoomableImageView;

import commands.CommandArgs;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import files.FileNames;

import kotlin.jvm.functions.Function2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import kotlin.Unit;

import localserver.LocalCastServer;

import app.prefs.PrefsStore;

import app.ui.progressdialog.CentralProgressDialogView;

import kotlin.jvm.internal.Intrinsics;

import session.DeviceSession;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.ui.ViewUtilsKt;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Locale;
import app.util.HostOverrides;

public final class PageImageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Bitmap bitmap;
    public final Context context;
    public final DocumentCastFragment fragment;
    public final DocumentAsset item;
    public final int pageCount;

    public PageImageCoroutine(DocumentCastFragment documentCastFragment, Bitmap bitmap, DocumentAsset documentAsset, int pageCount, Context context, Continuation continuation) {
        super(2, continuation);
        this.fragment = documentCastFragment;
        this.bitmap = bitmap;
        this.item = documentAsset;
        this.pageCount = pageCount;
        this.context = context;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new PageImageCoroutine(this.fragment, this.bitmap, this.item, this.pageCount, this.context, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PageImageCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(result);
        DocumentCastFragment documentCastFragment = this.fragment;
        DetailBinding imageBinding = documentCastFragment.binding;
        Bitmap bitmap = this.bitmap;
        if (imageBinding != null) {
            ZoomableImageView zoomableImageView = imageBinding.home;
            // The image view starts fully transparent and the flipper moves to child 1 before the
            // bitmap is loaded into it.
            zoomableImageView.setAlpha(0.0f);
            imageBinding.vf.setDisplayedChild(1);
            // Disk caching is turned off, so the in-memory page bitmap is not written to Glide's
            // disk cache.
            Glide.with(zoomableImageView).as(Drawable.class).load(bitmap).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).into(zoomableImageView);
            com.bumptech.glide.f_2.n(zoomableImageView, 0L, null, 15);
        }
        DeviceSession deviceSession = documentCastFragment.getDeviceSession();
        int pageTotal = this.pageCount;
        if (deviceSession != null) {
            LocalCastServer castServer = documentCastFragment.castSession;
            if (castServer != null) {
                DocumentAsset documentAsset = this.item;
                // pendingRequest is zero-based, so index 2 of 5 pages gives the title Page 3/5.
                int pageNumber = documentCastFragment.pendingRequest + 1;
                String pageTitle = "Page " + pageNumber + "/" + pageTotal;
                // The title is stored on the asset even when no device host is saved and nothing
                // is cast.
                documentAsset.castedPageTitle = pageTitle;
                // Joining the file's base name and the one-based page number with an underscore
                // gives each page of a file its own identifier for the served image.
                String uniqueIdentifier = FileNames.baseName(new File(documentAsset.fileName)) + "_" + pageNumber;
                Bitmap image = bitmap;
                Intrinsics.checkNotNullParameter(image, "bitmap");
                Intrinsics.checkNotNullParameter(uniqueIdentifier, "uniqueIdentifier");
                App app = App.instance;
                PrefsStore preferences = AppHelper.getPreferences();
                String cd = preferences.getString("cast_last_connected_device", null);
                // With no saved device host, the cast step is skipped but the on-screen updates
                // below still run.
                if (cd != null) {
                    // the device loads the page image from the local server
                    LocalCastServer localServer = castServer;
                    // The server is started before the URL is sent, so the device can fetch the
                    // image when it follows the request.
                    if (!localServer.isRunning()) {
                        localServer.start();
                    }
                    // The URL joins the stored host, the port from HostOverrides.port(9222), the
                    // /serve/image/ path and the identifier with a .jpeg suffix.
                    String imageUrl = "http://" + cd + ":" + HostOverrides.port(9222) + "/serve/image/" + uniqueIdentifier + ".jpeg";
                    Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // JPEG at quality 100, encoded fully in memory.
                    image.compress(compressFormat, 100, stream);
                    // These static fields hold a single image, so each cast page replaces the
                    // bytes and type of the one before.
                    com.bumptech.glide.f_2.castImageBytes = stream.toByteArray();
                    // Locale.ROOT keeps the lowercasing independent of the device language, so
                    // JPEG always becomes jpeg and the type reads image/jpeg.
                    String lowerCase = compressFormat.name().toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                    com.bumptech.glide.f_2.castMimeType = "image/".concat(lowerCase);
                    deviceSession.sendCommand(new CastFileRequest(documentAsset, imageUrl), CommandArgs.CAST_FILE, null);
                }
            }
        }
        // Read again here because the title and arrows below use the zero-based index, while the
        // cast title above used index plus one.
        int pageIndex = documentCastFragment.pendingRequest;
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "context");
        DetailBinding pageBinding = documentCastFragment.binding;
        if (pageBinding != null) {
            String pageLabel = String.valueOf(pageIndex + 1);
            int dimensionPixelSize = documentCastFragment.getResources().getDimensionPixelSize(2131165293);
            Typeface font = ResourcesCompat.getFont(context, 2131296259);
            if (font == null) {
                // A missing font resource throws here, after the bitmap has already been shown and
                // possibly cast.
                throw new NullPointerException();
            }
            int color = ContextCompat.getColor(context, 2131099739);
            int labelColor = ContextCompat.getColor(context, 2131099737);
            // With index 2 and 5 pages the text reads Page 3 [of 5], styled with one font and two
            // colors.
            ViewUtilsKt.setFormattedText(pageBinding.titleText, "Page " + pageLabel + " [of " + pageTotal + "]", font, labelColor, font, color, dimensionPixelSize, 5.0f, 4);
            DetailBinding nextBinding = documentCastFragment.binding;
            View view = null;
            View nextPageView = nextBinding != null ? nextBinding.appImage : null;
            if (nextPageView != null) {
                // For example, at index 4 of 5 the next-page view hides but keeps its layout space.
                nextPageView.setVisibility(pageTotal - 1 <= pageIndex ? View.INVISIBLE : View.VISIBLE);
            }
            DetailBinding previousBinding = documentCastFragment.binding;
            if (previousBinding != null) {
                view = previousBinding.imgAppIcon;
            }
            if (view != null) {
                // The previous-page view hides on the first page only, keeping its layout space.
                view.setVisibility(pageIndex != 0 ? View.VISIBLE : View.INVISIBLE);
            }
            ConstraintLayout navigationContainer = pageBinding.bottomContainer;
            Intrinsics.checkNotNullExpressionValue(navigationContainer, "pageNavigationContainer");
            com.bumptech.glide.f_2.n(navigationContainer, 500L, null, 14);
        }
        Job pendingJob = documentCastFragment.pendingJob;
        if (pendingJob != null) {
            // Cancelled only after the page is displayed, so the stored job cannot act on a page
            // that has already arrived.
            pendingJob.cancel(null);
        }
        CentralProgressDialogView progressDialog = documentCastFragment.getProgressDialog();
        if (progressDialog != null) {
            AppDialog.dismiss(progressDialog, true, null, 2);
        }
        DetailBinding shimmerBinding = documentCastFragment.binding;
        if (shimmerBinding != null) {
            ShimmerTabLayoutBinding overlay = shimmerBinding.shimmer;
            if (overlay != null) {
                ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) overlay.shimmerContainer;
                if (shimmerFrameLayout != null) {
                    // The shimmer placeholder is stopped last, once the real page image and title
                    // are in place.
                    shimmerFrameLayout.stopShimmer();
                }
            }
        }
        return Unit.INSTANCE;
    }
}
