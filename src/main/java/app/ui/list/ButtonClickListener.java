/*
 * One listener class serves both dialog buttons: kind 0 forwards confirm clicks to the owner's
 * callback, and any other kind forwards cancel clicks. The callback is read on each click, so one
 * set after initViews still receives them, and a null callback makes the click a no-op.
 */
package app.ui.list;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final BottomChoiceListView owner;

    public ButtonClickListener(BottomChoiceListView bottomChoiceListView, int kind) {
        this.kind = kind;
        this.owner = bottomChoiceListView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0 is tested, so BottomChoiceListView's kind 1, like any other value, means cancel.
        switch (this.kind) {
            case 0:
                BottomChoiceListView bottomChoiceListView = this.owner;
                Intrinsics.checkNotNullParameter(bottomChoiceListView, "this$0");
                ChoiceListCallback callback = bottomChoiceListView.callback;
                if (callback != null) {
                    callback.onConfirmClicked(bottomChoiceListView);
                    break;
                }
                break;
            default:
                BottomChoiceListView bottomChoiceListView2 = this.owner;
                Intrinsics.checkNotNullParameter(bottomChoiceListView2, "this$0");
                ChoiceListCallback callback2 = bottomChoiceListView2.callback;
                if (callback2 != null) {
                    callback2.onCancelClicked(bottomChoiceListView2);
                    break;
                }
                break;
        }
    }
}
