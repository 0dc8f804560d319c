/*
 * A suspend lambda that starts loading the fragment's document asset and resets the detail screen
 * for it, without suspending. It shows a status progress dialog over the root layout when the
 * fragment has a context and a binding, requires fileAsset, calls startLoading, writes the asset's
 * date into the subtitle, passes the asset to loadAndConvert, then hides the bottom container and
 * shows the flipper's first child. The binding is re-read and null-checked before each use, so a
 * cleared binding skips those view updates without failing.
 */
package app.documents;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.device.connect.AppDialog;

import app.util.ResultUtils;

import app.remote.observers.DocumentAsset;

import app.ui.binding.DetailBinding;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.dialogs.DialogFactory;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import app.ui.progressdialog.CentralProgressDialogView;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class LastUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DocumentCastFragment fragment;

    public LastUpdateCoroutine(DocumentCastFragment documentCastFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = documentCastFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new LastUpdateCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LastUpdateCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(result);
        int i = DocumentCastFragment.sentinel;
        DocumentCastFragment documentCastFragment = this.fragment;
        Context context = documentCastFragment.getContext();
        if (context != null) {
            DetailBinding detailBinding = documentCastFragment.binding;
            ConstraintLayout constraintLayout = detailBinding != null ? detailBinding.rootView : null;
            if (constraintLayout != null) {
                CentralProgressDialogView progressDialog = DialogFactory.createStatusDialog(context, 2131886839);
                // The cancel button of the dialog runs an ErrorTask for this fragment with kind 2.
                progressDialog.setUserOnCancelBtnClick(new ErrorTask(documentCastFragment, 2));
                AppDialog.show(progressDialog, constraintLayout, true, null, 12);
            }
        }
        DocumentAsset documentAsset = documentCastFragment.fileAsset;
        // A missing asset throws before any loading starts, though by then the progress dialog may
        // already be on screen.
        if (documentAsset == null) {
            throw new NullPointerException();
        }
        documentCastFragment.startLoading();
        Date date = documentAsset.date;
        // Without a date the subtitle keeps its previous text.
        if (date != null) {
            // Formats as two-digit day, full month name and 24-hour time, with month names from
            // the default locale.
            String format = new SimpleDateFormat("dd MMMM HH:mm", Locale.getDefault()).format(date);
            DetailBinding subtitleBinding = documentCastFragment.binding;
            if (subtitleBinding != null) {
                TextView textView = subtitleBinding.subtitleText;
                if (textView != null) {
                    textView.setText(format);
                }
            }
        }
        documentCastFragment.loadAndConvert(documentAsset);
        DetailBinding headerBinding = documentCastFragment.binding;
        View view = headerBinding != null ? headerBinding.bottomContainer : null;
        if (view != null) {
            // The header also gives up its layout space.
            view.setVisibility(View.GONE);
        }
        DetailBinding flipperBinding = documentCastFragment.binding;
        ViewAnimator viewAnimator = flipperBinding != null ? flipperBinding.vf : null;
        if (viewAnimator != null) {
            // PageImageCoroutine switches this flipper to child 1 once a page bitmap arrives, so
            // resetting to 0 undoes that for the newly loaded asset.
            viewAnimator.setDisplayedChild(0);
        }
        return Unit.INSTANCE;
    }
}
