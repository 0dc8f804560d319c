/*
 * Runnable that ConnectionStatusView posts or hands off to act on it later. An actionType of 0
 * dismisses the target through AppDialog.dismiss, and any other value calls
 * showConnectingActionBtn.
 */
package app.view;

import app.device.connect.AppDialog;

import kotlin.jvm.internal.Intrinsics;

public final class DelayedAction implements Runnable {
    // 0 dismisses the target, any other value re-shows its action button.
    public final int actionType;
    public final ConnectionStatusView target;


    public DelayedAction(ConnectionStatusView target, int actionType) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.actionType) {
            case 0:
                // Only this branch checks the target for null before using it.
                Intrinsics.checkNotNullParameter(this.target, "this$0");
                AppDialog.dismiss(this.target, false, null, 3);
                return;
            default:
                ConnectionStatusView.showConnectingActionBtn(this.target);
                return;
        }
    }
}
