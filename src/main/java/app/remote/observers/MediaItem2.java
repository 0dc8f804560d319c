/*
 * Abstract serializable base for a picked media item, holding its URI string, file name with
 * extension, MIME type and date in public final fields set once by the constructor.
 */
package app.remote.observers;

import java.io.Serializable;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public abstract class MediaItem2 implements Serializable {
    public final Date date;
    public final String fileName;
    public final String mimeType;
    public final String uri;

    /**
     * uriString, fullNameWithExtension and mimeType are checked and throw NullPointerException
     * when null, but date is stored unchecked, so getDate may return null.
     */
    public MediaItem2(String uriString, String fullNameWithExtension, String mimeType, Date date) {
        Intrinsics.checkNotNullParameter(uriString, "uriString");
        Intrinsics.checkNotNullParameter(fullNameWithExtension, "fullNameWithExtension");
        Intrinsics.checkNotNullParameter(mimeType, "mimeType");
        this.uri = uriString;
        this.fileName = fullNameWithExtension;
        this.date = date;
        this.mimeType = mimeType;
    }

    public Date getDate() {
        return this.date;
    }

    public String getFileName() {
        return this.fileName;
    }

    public String getUri() {
        return this.uri;
    }
}
