/*
 * Routes the result of an Android activity-result launch into one of three pending fields on a
 * CastFragment. resultKind picks both the field and the PickResultParser method: kinds 0 and 1
 * parse a multi-item pick, and every other kind parses a single-item pick. The parsed value
 * replaces whatever the field held before.
 */
package activityresult;

import android.content.Context;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.remote.observers.PickResultParser;

import kotlin.jvm.internal.Intrinsics;

public final class ResultCallback implements ActivityResultCallback<ActivityResult> {
    public final int resultKind;
    public final CastFragment fragment;

    public ResultCallback(CastFragment fragment, int resultKind) {
        this.resultKind = resultKind;
        this.fragment = fragment;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(ActivityResult value) {
        int kind = this.resultKind;
        CastFragment fragment = this.fragment;
        ActivityResult result = (ActivityResult) value;
        switch (kind) {
            case 0:
                int mediaFlag = CastFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Context ctx = fragment.getContext();
                // A fragment without a context is not attached, so the result is dropped and the
                // pending field keeps its previous value.
                if (ctx != null) {
                    // Fails with an exception instead of parsing if the launcher delivered a null
                    // result.
                    Intrinsics.checkNotNull(result);
                    fragment.pendingMediaAssets = PickResultParser.parseMultipleResults(ctx, result);
                    return;
                }
                return;
            case 1:
                int slideshowFlag = CastFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Context ctx2 = fragment.getContext();
                if (ctx2 != null) {
                    Intrinsics.checkNotNull(result);
                    fragment.pendingSlideshowAssets = PickResultParser.parseMultipleResults(ctx2, result);
                    return;
                }
                return;
            // Covers every kind other than 0 and 1, so an unexpected kind silently lands in
            // pendingCallback.
            default:
                int callbackFlag = CastFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Context ctx3 = fragment.getContext();
                if (ctx3 != null) {
                    Intrinsics.checkNotNull(result);
                    fragment.pendingCallback = PickResultParser.parseSingleResult(ctx3, result);
                    return;
                }
                return;
        }
    }
}
