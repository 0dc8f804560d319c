/*
 * Rebuilds ExpandedHelpItem objects from a Parcel and allocates arrays of them, acting as the
 * Parcelable creator for that type.
 */
package app.help2;

import android.os.Parcel;
import android.os.Parcelable;

import com.bravovik.remotefortoshiba.help.objs.ExpandedHelpItem;

import kotlin.jvm.internal.Intrinsics;

public final class ExpandedHelpItemCreator implements Parcelable.Creator {

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // A null parcel throws here, before any item is constructed.
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        return new ExpandedHelpItem(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new ExpandedHelpItem[i];
    }
}
