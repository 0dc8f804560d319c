package app.remote.observers;

import java.util.Date;

/**
 * A picked or exported video: URI, full name, MIME type, date taken and duration in ms.
 */
public final class RemoteVideoItem extends MediaItem2 {
    public final Date date;
    public final long duration;
    public final String fullName;
    public final String mimeType;
    public final String uriString;

    public RemoteVideoItem(String uriString, String fullName, String mimeType, Date date, long duration) {
        super(uriString, fullName, mimeType, date);
        this.uriString = uriString;
        this.fullName = fullName;
        this.mimeType = mimeType;
        this.date = date;
        this.duration = duration;
    }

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
        if (!(obj instanceof RemoteVideoItem)) {
            return false;
        }
        RemoteVideoItem other = (RemoteVideoItem) obj;
        return uriString.equals(other.uriString) && fullName.equals(other.fullName)
                && mimeType.equals(other.mimeType) && java.util.Objects.equals(date, other.date)
                && duration == other.duration;
    }

    @Override
    public final int hashCode() {
        return java.util.Objects.hash(uriString, fullName, mimeType, date, duration);
    }

    @Override
    public final String toString() {
        return "RemoteVideoItem(uriString=" + uriString + ", fullNameWithExtension=" + fullName + ", mimeType=" + mimeType + ", date=" + date + ", duration=" + duration + ")";
    }
}
