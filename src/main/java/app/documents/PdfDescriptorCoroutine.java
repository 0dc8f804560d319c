/*
 * A suspend lambda that renders the fragment's current page, pendingRequest, of a PDF and returns
 * the Pair from PdfPages.renderPage, or null. When pdfBytes is given, the bytes are written to a
 * temporary cache file, opened read-only and rendered, and the file is deleted in a finally block
 * whether rendering succeeds or not. Otherwise the asset's uri is opened through the content
 * resolver. Any throwable escaping the body is rethrown unchanged through sneakyThrow, so checked
 * exceptions pass out without a throws clause.
 */
package app.documents;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import app.util.ResultUtils;

import app.remote.observers.DocumentAsset;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.functions.Function2;

import kotlin.Pair;
import kotlin.Unit;

import pdfrender.PdfPages;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class PdfDescriptorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final DocumentCastFragment fragment;
    public final DocumentAsset item;
    public final byte[] pdfBytes;

    public PdfDescriptorCoroutine(byte[] pdfBytes, Context context, DocumentCastFragment documentCastFragment, DocumentAsset documentAsset, Continuation continuation) {
        super(2, continuation);
        this.pdfBytes = pdfBytes;
        this.context = context;
        this.fragment = documentCastFragment;
        this.item = documentAsset;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new PdfDescriptorCoroutine(this.pdfBytes, this.context, this.fragment, this.item, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PdfDescriptorCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            Pair intPair = null;
            CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultUtils.throwOnFailure(result);
            DocumentCastFragment documentCastFragment = this.fragment;
            Context context = this.context;
            byte[] pdfBytes = this.pdfBytes;
            if (pdfBytes != null) {
                int pageIndex = documentCastFragment.pendingRequest;
                Intrinsics.checkNotNullParameter(context, "context");
                try {
                    // the bytes go to a temporary file so that a descriptor can be opened on them
                    File tempFile = File.createTempFile("tempPdf", "pdf", context.getCacheDir());
                    try {
                        FileOutputStream fileOutputStream = new FileOutputStream(tempFile);
                        Throwable failure = null;
                        try {
                            fileOutputStream.write(pdfBytes);
                        } catch (Throwable writeError) {
                            // The failure is kept so closeFinally receives it along with the
                            // stream, and the write error is still thrown on.
                            failure = writeError;
                            throw writeError;
                        } finally {
                            com.bumptech.glide.f_2.closeFinally(fileOutputStream, failure);
                        }
                        ParcelFileDescriptor parcelFileDescriptor = ParcelFileDescriptor.open(tempFile, ParcelFileDescriptor.MODE_READ_ONLY);
                        if (parcelFileDescriptor == null) {
                            // A null descriptor throws, and the finally block still deletes the
                            // temp file.
                            throw new NullPointerException();
                        }
                        intPair = PdfPages.renderPage(parcelFileDescriptor, pageIndex);
                        // Returning here runs the finally block, so the temp file is deleted after
                        // rendering has finished.
                        return intPair;
                    } finally {
                        tempFile.delete();
                    }
                } catch (IOException e) {
                    // An IOException from creating, writing, opening or rendering is printed and
                    // not rethrown, so the method falls through and returns null.
                    e.printStackTrace();
                }
            } else {
                String str = this.item.uri;
                Uri parse = Uri.parse(str);
                Intrinsics.checkNotNullExpressionValue(parse, "parse(...)");
                int pageIndex = documentCastFragment.pendingRequest;
                Intrinsics.checkNotNullParameter(context, "context");
                // A failure to open the uri is not caught by the IOException handler above; it
                // reaches the outer catch and is rethrown.
                ParcelFileDescriptor parcelFileDescriptor = context.getContentResolver().openFileDescriptor(parse, "r");
                if (parcelFileDescriptor != null) {
                    // A null descriptor leaves intPair null, so the caller gets null.
                    intPair = PdfPages.renderPage(parcelFileDescriptor, pageIndex);
                }
            }
            return intPair;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
