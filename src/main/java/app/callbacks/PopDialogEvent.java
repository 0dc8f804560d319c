/*
 * ViewEvent form of the dialog request, carrying the AppDialog and a lockOtherViews flag chosen by
 * the caller. Both fields take part in equality and hashing.
 */
package app.callbacks;

import app.device.connect.AppDialog;

import remoteconfig.j_2;

/**
 * notify to pop a dialog
 */
public final class PopDialogEvent extends ViewEvent {
    public final AppDialog dialog;
    public final boolean lockOtherViews;

    public PopDialogEvent(AppDialog dialog, boolean lockOtherViews) {
        super();
        j_2.w(dialog, "dialog");
        this.dialog = dialog;
        this.lockOtherViews = lockOtherViews;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof PopDialogEvent)) {
            return false;
        } else {
            PopDialogEvent it = (PopDialogEvent) o;
            // The flag is compared only after the dialogs match.
            return !j_2.h(this.dialog, it.dialog) ? false : this.lockOtherViews == it.lockOtherViews;
        }
    }

    @Override
    public int hashCode() {
        int result = this.dialog.hashCode();
        // Example: a dialog hash of 10 with lockOtherViews true gives 10*31+1 = 311, and with it
        // false gives 310.
        result = result * 31 + (this.lockOtherViews ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PopDialog(dialog=" + this.dialog + ", lockOtherViews=" + this.lockOtherViews + ')';
    }
}
