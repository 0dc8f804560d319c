/*
 * Turns the result of a content-picking activity into app media models. parseSingleResult reads
 * the one URI in the result's data into a DocumentAsset. parseMultipleResults reads each ClipData
 * URI into a PhotoAsset or RemoteVideoItem. Both query the ContentResolver for the name and other
 * columns of each URI, and both report a cancelled, empty or unusable result by returning null.
 */
package app.remote.observers;


import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.documentfile.provider.DocumentFile;

import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

public final class PickResultParser {
    /**
     * Returns null unless the result is OK, carries a data URI and the resolver gives a cursor
     * with at least one row; the name and size come from that first row.
     */
    public static DocumentAsset parseSingleResult(Context context, ActivityResult activityResult) {
        Intrinsics.checkNotNullParameter(activityResult, "result");
        // -1 is Activity.RESULT_OK, so a cancelled pick or any other code ends here with null.
        if (activityResult.getResultCode() != -1) {
            return null;
        }
        Intent data = activityResult.getData();
        Uri uri = data != null ? data.getData() : null;
        if (uri == null) {
            return null;
        }
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            return null;
        }
        int columnIndex = cursor.getColumnIndex("_display_name");
        int sizeColumnIndex = cursor.getColumnIndex("_size");
        if (!cursor.moveToFirst()) {
            cursor.close();
            return null;
        }
        String displayName = cursor.getString(columnIndex);
        long size = cursor.getLong(sizeColumnIndex);
        Long lastModified = null;
        // The date comes from DocumentFile, not from the cursor; when fromSingleUri gives null,
        // the date stays null and DocumentAsset receives it that way.
        DocumentFile documentFile = DocumentFile.fromSingleUri(context, uri);
        if (documentFile != null) {
            lastModified = Long.valueOf(documentFile.lastModified());
        }
        Date date = lastModified != null ? new Date(lastModified.longValue()) : null;
        // Name and size have both been read by now, so the cursor can close; the MIME type below
        // comes from the resolver, not the cursor.
        cursor.close();
        String type = context.getContentResolver().getType(uri);
        // A URI the resolver cannot type is reported with the wildcard MIME type instead of null.
        if (type == null) {
            type = "*/*";
        }
        String uriString = uri.toString();
        Intrinsics.checkNotNullExpressionValue(uriString, "toString(...)");
        // A null display name throws here instead of reaching DocumentAsset.
        Intrinsics.checkNotNull(displayName);
        return new DocumentAsset(uriString, displayName, size, type, date);
    }

    /**
     * Builds one model per picked URI and keeps only images and videos that have a datetaken row.
     * For example, picking a dated image, a PDF and an undated video yields a list holding only
     * the PhotoAsset, and picking only the PDF yields null.
     */
    public static ArrayList parseMultipleResults(Context context, ActivityResult activityResult) {
        Intrinsics.checkNotNullParameter(activityResult, "result");
        if (activityResult.getResultCode() != -1) {
            return null;
        }
        Intent data = activityResult.getData();
        ClipData clipData = data != null ? data.getClipData() : null;
        // Only ClipData is read, so a result whose URI comes only through getData gives null here.
        if (clipData == null) {
            return null;
        }
        int itemCount = clipData.getItemCount();
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < itemCount; i++) {
            Uri uri = clipData.getItemAt(i).getUri();
            Intrinsics.checkNotNull(uri);
            ContentResolver contentResolver = context.getContentResolver();
            Intrinsics.checkNotNull(contentResolver);
            Cursor nameCursor = contentResolver.query(uri, new String[]{"_display_name"}, null, null, null);
            String displayName = null;
            // The cursor goes to f_2.closeFinally on both the success path and before the rethrow. Keep both
            // calls when editing these blocks.
            if (nameCursor != null) {
                try {
                    int nameColumnIndex = nameCursor.getColumnIndexOrThrow("_display_name");
                    displayName = nameCursor.moveToFirst() ? nameCursor.getString(nameColumnIndex) : null;
                } catch (Throwable e) {
                    com.bumptech.glide.f_2.closeFinally(nameCursor, e);
                    throw e;
                }
                com.bumptech.glide.f_2.closeFinally(nameCursor, null);
            }
            // An item with no readable name, from a null cursor or a cursor with no row, gets a
            // random UUID string so its model still has a file name.
            if (displayName == null) {
                displayName = UUID.randomUUID().toString();
            }
            String type = contentResolver.getType(uri);
            MediaItem2 mediaItem2 = null;
            // A null type, or one that is neither image/ nor video/, leaves mediaItem2 null, and
            // the item is skipped below.
            if (type != null) {
                if (type.startsWith("image/")) {
                    Cursor dateCursor = contentResolver.query(uri, new String[]{"datetaken"}, null, null, null);
                    Long dateTaken = null;
                    if (dateCursor != null) {
                        try {
                            int dateColumnIndex = dateCursor.getColumnIndexOrThrow("datetaken");
                            dateTaken = dateCursor.moveToFirst() ? Long.valueOf(dateCursor.getLong(dateColumnIndex)) : null;
                        } catch (Throwable e) {
                            com.bumptech.glide.f_2.closeFinally(dateCursor, e);
                            throw e;
                        }
                        com.bumptech.glide.f_2.closeFinally(dateCursor, null);
                    }
                    // With no datetaken value, from a null or empty cursor, the image is dropped;
                    // a missing column instead makes getColumnIndexOrThrow throw, and the cursor
                    // is closed before that error leaves the method.
                    if (dateTaken != null) {
                        long takenAt = dateTaken.longValue();
                        String uriString = uri.toString();
                        Intrinsics.checkNotNullExpressionValue(uriString, "toString(...)");
                        if (displayName == null) {
                            displayName = "";
                        }
                        mediaItem2 = new PhotoAsset(uriString, displayName, type, new Date(takenAt));
                    }
                } else if (type.startsWith("video/")) {
                    Cursor dateCursor = contentResolver.query(uri, new String[]{"datetaken"}, null, null, null);
                    Long dateTaken = null;
                    if (dateCursor != null) {
                        try {
                            int dateColumnIndex = dateCursor.getColumnIndexOrThrow("datetaken");
                            dateTaken = dateCursor.moveToFirst() ? Long.valueOf(dateCursor.getLong(dateColumnIndex)) : null;
                        } catch (Throwable e) {
                            com.bumptech.glide.f_2.closeFinally(dateCursor, e);
                            throw e;
                        }
                        com.bumptech.glide.f_2.closeFinally(dateCursor, null);
                    }
                    if (dateTaken != null) {
                        long takenAt = dateTaken.longValue();
                        // Duration stays 0 when the retriever cannot open the URI, finds no
                        // duration, or returns text that Long.parseLong rejects, because every
                        // Exception in the try is swallowed.
                        long duration = 0;
                        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                        try {
                            mediaMetadataRetriever.setDataSource(context, uri);
                            // METADATA_KEY_DURATION is given in milliseconds, so the text "90500"
                            // becomes a duration of 90500.
                            String durationText = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                            if (durationText != null) {
                                duration = Long.parseLong(durationText);
                            }
                        } catch (Exception ignored) {
                        } finally {
                            // release runs in finally so the retriever is freed whether or not
                            // reading worked, and a failure in release is ignored so it cannot end
                            // the loop.
                            try {
                                mediaMetadataRetriever.release();
                            } catch (Exception releaseIgnored) {
                            }
                        }
                        String uriString = uri.toString();
                        Intrinsics.checkNotNullExpressionValue(uriString, "toString(...)");
                        if (displayName == null) {
                            displayName = "";
                        }
                        mediaItem2 = new RemoteVideoItem(uriString, displayName, type, new Date(takenAt), duration);
                    }
                }
            }
            if (mediaItem2 != null) {
                arrayList.add(mediaItem2);
            }
        }
        // An empty list, for instance when no item was a dated image or video, is returned as
        // null, like the other failure cases.
        if (arrayList.isEmpty()) {
            return null;
        }
        return arrayList;
    }
}
