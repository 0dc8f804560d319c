/*
 * Holds what the app knows about a document picked from a content provider: URI string, display
 * name, byte size, MIME type, modification date and a page title that can be set later. fromUri
 * fills the first five from one provider query, and equals, hashCode and toString each cover all
 * six fields.
 */
package app.remote.observers;

import java.util.Date;

public final class DocumentAsset extends MediaItem2 {
    public final Date date;
    public final String fileName;
    public final long fileSize;
    public final String mimeType;
    /**
     * The only field that is not final; the constructor leaves it null, so the equality and hash
     * of an instance change once it is assigned.
     */
    public String castedPageTitle;
    public final String uriString;

    /**
     * All fields go to MediaItem2 and are also kept here, except the size parameter j, which is
     * not passed to the superclass.
     */
    public DocumentAsset(String uriString, String fileName, long j, String mimeType, Date date) {
        super(uriString, fileName, mimeType, date);
        this.uriString = uriString;
        this.fileName = fileName;
        this.fileSize = j;
        this.mimeType = mimeType;
        this.date = date;
        this.castedPageTitle = null;
    }

    /**
     * Reads name, size, type and date of a picked document from its provider. A missing name
     * becomes the last path segment, a missing type the wildcard type.
     */
    public static DocumentAsset fromUri(android.content.ContentResolver resolver, android.net.Uri uri) {
        String name = null;
        long size = 0;
        Date date = null;
        // A null projection asks for all columns, and only the first row is read; a null cursor
        // leaves name, size and date at their defaults.
        android.database.Cursor cursor = resolver.query(uri, null, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    // getColumnIndex returns -1 for a column the provider does not offer, so each
                    // read is guarded and a missing size stays 0.
                    int nameColumn = cursor.getColumnIndex("_display_name");
                    int sizeColumn = cursor.getColumnIndex("_size");
                    int dateColumn = cursor.getColumnIndex("last_modified");
                    if (nameColumn >= 0) name = cursor.getString(nameColumn);
                    if (sizeColumn >= 0) size = cursor.getLong(sizeColumn);
                    // isNull keeps an unknown date as null instead of whatever getLong returns for
                    // a null value.
                    if (dateColumn >= 0 && !cursor.isNull(dateColumn)) date = new Date(cursor.getLong(dateColumn));
                }
            } finally {
                // Closing in finally releases the cursor even when a read throws.
                cursor.close();
            }
        }
        if (name == null) {
            // A URI with no path segments falls back to its full string form, so the name is never
            // null after this point.
            name = uri.getLastPathSegment() != null ? uri.getLastPathSegment() : uri.toString();
        }
        String type = resolver.getType(uri);
        return new DocumentAsset(uri.toString(), name, size, type != null ? type : "*/*", date);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DocumentAsset)) {
            return false;
        }
        DocumentAsset documentAsset = (DocumentAsset) obj;
        if (!u3.j_2.h(this.uriString, documentAsset.uriString)) {
            return false;
        }
        if (!u3.j_2.h(this.fileName, documentAsset.fileName)) {
            return false;
        }
        if (this.fileSize != documentAsset.fileSize) {
            return false;
        }
        if (!u3.j_2.h(this.mimeType, documentAsset.mimeType)) {
            return false;
        }
        if (!u3.j_2.h(this.date, documentAsset.date)) {
            return false;
        }
        return u3.j_2.h(this.castedPageTitle, documentAsset.castedPageTitle);
    }

    @Override
    public final int hashCode() {
        // uriString.hashCode() is called directly, so a null uriString throws here, while a null
        // date or page title contributes 0 to the final sums.
        int d = androidx.fragment.app.j_2.d(this.fileName, this.uriString.hashCode() * 31, 31);
        int c = androidx.fragment.app.j_2.c(this.fileSize, d, 31);
        int d2 = androidx.fragment.app.j_2.d(this.mimeType, c, 31);
        Date date = this.date;
        int hashCode = (d2 + (date == null ? 0 : date.hashCode())) * 31;
        String str = this.castedPageTitle;
        return hashCode + (str != null ? str.hashCode() : 0);
    }

    @Override
    public final String toString() {
        String str = this.castedPageTitle;
        // The labels use the original... names rather than the field names, so log output does not
        // match the field list one to one.
        StringBuilder sb = new StringBuilder("DocumentAsset(originalFileUriString=");
        sb.append(this.uriString);
        sb.append(", originalFileName=");
        sb.append(this.fileName);
        sb.append(", originalFileSize=");
        sb.append(this.fileSize);
        sb.append(", originalFileMimeType=");
        sb.append(this.mimeType);
        sb.append(", originalFileDate=");
        sb.append(this.date);
        sb.append(", castedPageTitle=");
        sb.append(str);
        sb.append(")");
        return sb.toString();
    }
}
