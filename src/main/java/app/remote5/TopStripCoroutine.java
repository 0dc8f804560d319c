/*
 * Wires a TopStripView to the fragment's strip model and restores saved strip items from
 * preferences. The body hides the host's footer, stores the view in the model, and installs the
 * model as both callbacks on the view. It then reads a saved position-to-code map and resolves
 * each code against the bank item lists. The resolved map goes to a runnable posted on the view's
 * RecyclerView, so it is applied after the list is laid out. invoke runs all of this synchronously
 * with no suspension.
 */
package app.remote5;

import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.ui.binding.FloatingListLayoutBinding;

import app.lambdas.LambdaDispatch;

import app.util.AppHelper;

import app.util.ResultUtils;
import com.bravovik.remotefortoshiba.App;

import com.bravovik.remotefortoshiba.R;

import com.bravovik.remotefortoshiba.topstrip.top.TopStripView;

import topstrip.Entity;

import topstrip.StripHost;

import topstrip.TopStripModel;

import dralelia.ApplyRecycleRunnable;

import dralelia.StripCallback;

import kotlin.jvm.internal.Intrinsics;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class TopStripCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TouchPadFragment presenter;
    public final FloatingListLayoutBinding binding;
    /**
     * Values are ArrayLists of Entity, searched by code when saved positions are restored.
     */
    public final HashMap bankItems;

    public Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        TopStripModel topStripModel = presenter.stripModel;
        // frameContainer must actually be a TopStripView, or this cast throws.
        TopStripView topStripView = (TopStripView) binding.frameContainer;
        Intrinsics.checkNotNullExpressionValue(topStripView, "topStripView");
        HashMap hashMap = bankItems;
        // A null map fails here, before any view or model state is changed.
        Intrinsics.checkNotNullParameter(hashMap, "bankItems");

        StripHost stripHost = topStripModel.host;

        ConstraintLayout constraintLayout = null;
        // The footer is hidden only when the strip host is a TouchPadFragment with a binding; a
        // host of another type makes this cast throw.
        if(stripHost != null && ((TouchPadFragment)stripHost).binding != null){
            constraintLayout = (ConstraintLayout) ((TouchPadFragment)stripHost).binding.footerView;

        }

        if(constraintLayout != null) {
            constraintLayout.setVisibility(View.GONE);
        }
        // The model keeps this view, so later callbacks from the view refer to the same instance.
        topStripModel.topStripView = topStripView;

        topStripView.setRecycleViewCallback(topStripModel);
        // The model serves as both the recycle-view callback and the general callback; the cast to
        // TopStripModel below relies on getCallback returning it.
        topStripView.setCallback(topStripModel);


        StripCallback callback = topStripView.getCallback();
        if (callback != null) {

            String prefsKey = null;
            if (((TopStripModel) callback).host != null) {
                // Without a host nothing is restored and no runnable is posted, so the strip keeps
                // whatever items it already had.
                prefsKey = "touch_pad_top_strip_items";
            }
            if (prefsKey != null) {
                HashMap savedMap;
                App app = App.instance;
                HashMap map = AppHelper.getPreferences().getMap(prefsKey);
                // With nothing saved, savedMap stays empty, but it is still posted below, so an
                // empty mapping is applied.
                if (map == null) {
                    savedMap = new HashMap();
                } else {
                    savedMap = new HashMap();
                    // Every bank list is checked against every saved entry, and put replaces
                    // earlier matches. Example: saved {"2":"X"} with lists [[A],[X]] finds nothing
                    // in the first list and X in the second, giving {2:X}; if both lists held an
                    // X, the one in the later list wins.
                    for (Object items : hashMap.values()) {
                        ArrayList arrayList = (ArrayList) items;
                        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                            String positionText = (String) entry.getKey();
                            String bankId = (String) entry.getValue();
                            // First bank item whose id matches the saved value
                            Object ret = null;
                            for (Object next : arrayList) {
                                if (Intrinsics.areEqual(((Entity) next).getCode(), bankId)) {
                                    ret = next;
                                    break;
                                }
                            }
                            Entity bankItem = (Entity) ret;
                            // Keys that are not integers, such as "a", yield null; they are
                            // skipped along with codes absent from the list.
                            Integer intOrNull = StringsKt.toIntOrNull(positionText);
                            if (!(bankItem == null || intOrNull == null)) {
                                savedMap.put(intOrNull, bankItem);
                            }
                        }
                    }
                }
                // The map keys are Integer positions and the values are Entity objects, both built
                // above.
                LambdaDispatch applyFunction = new LambdaDispatch(6, topStripView, savedMap);
                // getDimension returns the size in pixels as a float. The runnable is posted onto
                // itemsRV so it runs after pending layout.
                float dimensionPixelSize = topStripView.getResources().getDimension(R.dimen.fragment_remote_v5_button_item_icon_size);
                ((RecyclerView)topStripView.getBinding().itemsRV).post(new ApplyRecycleRunnable(topStripView, dimensionPixelSize, applyFunction));
            }
        }

        return Unit.INSTANCE;
    }

    public TopStripCoroutine(TouchPadFragment touchPadFragment, FloatingListLayoutBinding floatingListLayoutBinding, HashMap hashMap, Continuation continuation) {
        // Arity 2 matches invoke's scope and continuation arguments.
        super(2, continuation);
        this.presenter = touchPadFragment;
        this.binding = floatingListLayoutBinding;
        this.bankItems = hashMap;
    }

    public  final Continuation create(Object obj, Continuation continuation) {
        // Only the captured fragment, binding and map carry over; the scope argument is dropped.
        return new TopStripCoroutine(this.presenter, this.binding, this.bankItems, continuation);
    }

    public  final Object invoke(Object obj, Object obj2) {
        TopStripCoroutine topStripCoroutine = (TopStripCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The body runs immediately and its return value is ignored; invoke always answers Unit.
        topStripCoroutine.invokeSuspend(unit);
        return unit;
    }
}
