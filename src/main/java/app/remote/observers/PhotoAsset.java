/*
 * Holds a photo's URI string, file name with extension, MIME type and optional date, and serves
 * them through MediaItem2's getters; equals and hashCode use all four fields.
 */
package app.remote.observers;

import java.util.Date;

public final class PhotoAsset extends MediaItem2 {
    public final Date date;
    public final String fullName;
    public final String mimeType;
    public final String uriString;

    public PhotoAsset(String uriString, String fullName, String mimeType, Date date) {
        super(uriString, fullName, mimeType, date);
        // Only the three string arguments go through u3.j_2.w together with their parameter names;
        // date is not passed to it.
        u3.j_2.w(uriString, "uriString");
        u3.j_2.w(fullName, "fullNameWithExtension");
        u3.j_2.w(mimeType, "mimeType");
        this.uriString = uriString;
        this.fullName = fullName;
        this.mimeType = mimeType;
        this.date = date;
    }

    /**
     * These getters return this subclass's own fields, which were set from the same arguments
     * given to the superclass.
     */
    @Override
    public final Date getDate() {
        return this.date;
    }

    @Override
    public final String getFileName() {
        return this.fullName;
    }

    @Override
    public final String getUri() {
        return this.uriString;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PhotoAsset)) {
            return false;
        }
        PhotoAsset photoAsset = (PhotoAsset) obj;
        if (!u3.j_2.h(this.uriString, photoAsset.uriString)) {
            return false;
        }
        if (!u3.j_2.h(this.fullName, photoAsset.fullName)) {
            return false;
        }
        if (!u3.j_2.h(this.mimeType, photoAsset.mimeType)) {
            return false;
        }
        return u3.j_2.h(this.date, photoAsset.date);
    }

    @Override
    public final int hashCode() {
        int d = androidx.fragment.app.j_2.d(this.mimeType, androidx.fragment.app.j_2.d(this.fullName, this.uriString.hashCode() * 31, 31), 31);
        Date date = this.date;
        // A null date adds 0, and as the last term the date is added without a further
        // multiplication by 31.
        return d + (date == null ? 0 : date.hashCode());
    }

    @Override
    public final String toString() {
        return "PhotoAsset(uriString=" + this.uriString + ", fullNameWithExtension=" + this.fullName + ", mimeType=" + this.mimeType + ", date=" + this.date + ")";
    }
}
