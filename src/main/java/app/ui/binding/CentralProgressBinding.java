package app.ui.binding;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

/**
 * Views of the central progress dialog: a progress page and an error page in one flipper.
 */
public final class CentralProgressBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final LinearLayoutCompat scrimLayout;
    public final AppCompatTextView messageTv;
    public final ConstraintLayout contentLayout;
    public final CircularProgressBar progressRing;
    public final AppCompatTextView statusSubtitleTv;
    public final AppCompatTextView statusTv;
    public final ViewFlipper flipper;

    public CentralProgressBinding(ConstraintLayout rootView, LinearLayoutCompat scrimLayout, AppCompatTextView messageTv,
            ConstraintLayout contentLayout, CircularProgressBar progressRing, AppCompatTextView statusSubtitleTv,
            AppCompatTextView statusTv, ViewFlipper flipper) {
        this.rootView = rootView;
        this.scrimLayout = scrimLayout;
        this.messageTv = messageTv;
        this.contentLayout = contentLayout;
        this.progressRing = progressRing;
        this.statusSubtitleTv = statusSubtitleTv;
        this.statusTv = statusTv;
        this.flipper = flipper;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
