package r1;

import android.os.Parcel;
import android.os.Parcelable;

import ui.button.ButtonSavedState;

/** Parcel creator by kind; kind 2 is ButtonSavedState, a MaterialButton's checked state. */
public final class b_2 implements Parcelable.ClassLoaderCreator<ButtonSavedState> {
    public final int kind;

    public b_2(int kind) {
        this.kind = kind;
    }

    @Override
    public ButtonSavedState createFromParcel(Parcel parcel, ClassLoader classLoader) {
        return new ButtonSavedState(parcel, classLoader);
    }

    @Override
    public ButtonSavedState createFromParcel(Parcel parcel) {
        return new ButtonSavedState(parcel, null);
    }

    @Override
    public ButtonSavedState[] newArray(int size) {
        return new ButtonSavedState[size];
    }
}
