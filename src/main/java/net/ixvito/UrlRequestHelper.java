/*
 * Static shortcuts over Android's UrlRequest builder and upload sink. Each method makes exactly
 * one call: it sets the Range or User-Agent header, adds any header, sets the HTTP method,
 * attaches an upload provider with its executor, or allows direct executors.
 */
package net.ixvito;

import android.net.http.UploadDataProvider;
import android.net.http.UploadDataSink;
import android.net.http.UrlRequest;

import java.util.concurrent.Executor;

public abstract class UrlRequestHelper {
    public static void setRangeHeader(UrlRequest.Builder builder, String value) {
        builder.addHeader("Range", value);
    }

    public static UrlRequest.Builder enableDirectExecutor(final UrlRequest.Builder builder) {
        return builder.setDirectExecutorAllowed(true);
    }

    /**
     * Passing false to onReadSucceeded tells the sink that this read was not the final chunk of
     * the upload.
     */
    public static void acknowledgeRead(final UploadDataSink uploadDataSink) {
        uploadDataSink.onReadSucceeded(false);
    }

    public static void setUploadProvider(final UrlRequest.Builder builder, final UploadDataProvider uploadDataProvider, final Executor executor) {
        builder.setUploadDataProvider(uploadDataProvider, executor);
    }

    public static void setUserAgent(final UrlRequest.Builder builder, final String s) {
        builder.addHeader("User-Agent", s);
    }

    public static void addHeader(final UrlRequest.Builder builder, final String s, final String s2) {
        builder.addHeader(s, s2);
    }

    public static void setMethod(final UrlRequest.Builder builder, final String s) {
        builder.setHttpMethod(s);
    }
}
