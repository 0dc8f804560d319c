package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravovik.remotefortoshiba.R;
import com.bravovik.remotefortoshiba.viewsused.AppButtonView;

/**
 * The views of the remove-ads screen (layout activity_remove_ads). dismissView, subtitleTV,
 * optionalView and appButtonView may be absent.
 */
public final class RemoveAdsBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final Toolbar toolbar;
    public final ViewFlipper flipper;
    public final AppCompatTextView titleTV;
    public final AppCompatTextView descriptionTV;
    public final AppCompatTextView subtitleTV;
    public final AppCompatTextView statusTv;
    public final AppCompatImageView illuIV;
    public final View dismissView;
    public final View buyButton;
    public final View loadingContainer;
    public final View optionalView;
    public final AppButtonView appButtonView;

    private RemoveAdsBinding(View view) {
        this.root = (ConstraintLayout) view;
        this.toolbar = require(view, R.id.toolbar);
        this.flipper = require(view, R.id.flipper);
        this.titleTV = require(view, R.id.titleTV);
        this.descriptionTV = require(view, R.id.descriptionTV);
        this.statusTv = require(view, R.id.statusTv);
        this.illuIV = require(view, R.id.illuIV);
        this.buyButton = require(view, R.id.buyButton);
        this.loadingContainer = require(view, R.id.loadingContainer);
        this.subtitleTV = view.findViewById(R.id.subtitleTV);
        this.dismissView = view.findViewById(R.id.dismissView);
        this.optionalView = view.findViewById(R.id.optionalView);
        this.appButtonView = view.findViewById(R.id.appButtonView);
    }

    private static <T extends View> T require(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }

    public static RemoveAdsBinding inflate(LayoutInflater inflater) {
        return new RemoveAdsBinding(inflater.inflate(R.layout.activity_remove_ads, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
