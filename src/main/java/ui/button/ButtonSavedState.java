/*
 * Parcelable saved state for a button that stores one checked flag after the superclass state. The
 * flag is written as int 1 or 0 and restored by reading in the same order.
 */
package ui.button;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

public final class ButtonSavedState extends AbsSavedState {

    public static final Parcelable.Creator<ButtonSavedState> CREATOR = new r1.b_2(2);
    public boolean checked;

    @Override
    public final  void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.checked ? 1 : 0);
    }

    public ButtonSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        if (classLoader == null) {
            ButtonSavedState.class.getClassLoader();
        }

        // Any value other than 1 restores as unchecked; this read must come right after the
        // superclass data, as writeToParcel wrote it.
        this.checked = parcel.readInt() == 1;
        
    }

    public ButtonSavedState(Parcelable superState) {
        super(superState);
    }
}
