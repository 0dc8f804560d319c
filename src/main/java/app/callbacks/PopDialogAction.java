/*
 * ViewState asking the view to show an AppDialog. Unlike the event form, the constructor sets
 * lockOtherViews to true every time.
 */
package app.callbacks;

import app.device.connect.AppDialog;

import remoteconfig.j_2;

/**
 * notify to pop a dialog
 */
public final class PopDialogAction extends ViewState {

	public final boolean lockOtherViews;
	public final AppDialog dialog;

	public PopDialogAction(AppDialog dialog) {
		super();
		this.dialog = dialog;
		this.lockOtherViews = true;
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) {
			return true;
		} else if (!(o instanceof PopDialogAction)) {
			return false;
		} else {
			PopDialogAction it = (PopDialogAction) o;
			if (!j_2.h(this.dialog, it.dialog)) {
				return false;
			} else {
				return this.lockOtherViews == it.lockOtherViews;
			}
		}
	}

	@Override
	public final int hashCode() {
		// Since lockOtherViews is always true, the hash is the dialog hash times 31 plus 1; a
		// dialog hash of 4 gives 125.
		int dialogHash = this.dialog.hashCode() * 31;
		return dialogHash + (this.lockOtherViews ? 1 : 0);
	}

	@Override
	public final String toString() {
		return "PopDialog(dialog=" + this.dialog + ", lockOtherViews=" + this.lockOtherViews + ')';
	}
}
