/*
 * ConnectionState form of the dialog request, holding an AppDialog and lockOtherViews. Two
 * instances are equal only when both the dialog and the flag match.
 */
package app.callbacks;

import app.device.connect.AppDialog;

import remoteconfig.j_2;

public final class PopDialogState extends ConnectionState {
    public final AppDialog dialog;
    public final boolean lockOtherViews;

    public PopDialogState(AppDialog dialog, boolean lockOtherViews) {
        super();
        j_2.w(dialog, "dialog");
        this.dialog = dialog;
        this.lockOtherViews = lockOtherViews;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof PopDialogState)) {
            return false;
        } else {
            PopDialogState other = (PopDialogState) o;
            // The flag is checked only after the dialogs match.
            return !j_2.h(this.dialog, other.dialog) ? false : this.lockOtherViews == other.lockOtherViews;
        }
    }

    @Override
    public int hashCode() {
        int result = this.dialog.hashCode();
        // Same scheme as the event: a dialog hash of 7 yields 217 with the flag false and 218 with
        // it true.
        result = result * 31 + (this.lockOtherViews ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PopDialog(dialog=" + this.dialog + ", lockOtherViews=" + this.lockOtherViews + ')';
    }
}
