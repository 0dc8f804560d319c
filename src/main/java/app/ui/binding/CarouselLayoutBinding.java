/*
 * Holds the views of one of several layouts in a single object, with layoutVariant recording which
 * of the seven constructors filled the shared fields. Each constructor writes its own widget types
 * into the same broadly typed fields, so a caller must know the variant before casting a field
 * back to a concrete widget. inflate builds variant 0 from the remote-select layout and nests a
 * variant 5 binding, made by bind from the carousel subtree, which bind checks view by view.
 * getRoot returns the stored root, cast to ConstraintLayout for variants 0 to 5.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravovik.remotefortoshiba.R;
import com.bravovik.remotefortoshiba.addtomodulesssss.views.InstructionalLinearLayout;
import com.bravovik.remotefortoshiba.addtomodulesssss.views.RoundTextView;
import com.bravovik.remotefortoshiba.viewsused.AppToolbarView;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import me.relex.circleindicator.CircleIndicator2;

public final class CarouselLayoutBinding implements ViewBinding {

    /**
     * Variant 5, built by bind: the indicator goes into imageView and the second text view into
     * actionsLayout, so these field names do not describe the widgets stored for this variant.
     */
    public CarouselLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout containerView, @NonNull DiscreteScrollView carouselView, @NonNull CircleIndicator2 indicatorView, @NonNull AppCompatTextView titleView, @NonNull AppCompatTextView textView) {
        this.layoutVariant = 5;
        this.rootLayout = rootView;
        this.containerLayout = containerView;
        this.carouselView = carouselView;
        this.imageView = indicatorView;
        this.titleView = titleView;
        this.actionsLayout = textView;
    }

    /**
     * Variant 0 over the remote-select layout (R.layout.activity_remote_select): titleView holds
     * the carousel's variant 5, actionsLayout the settings bar, containerLayout the banner holder.
     */
    @NonNull
    public static CarouselLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the returned ConstraintLayout is the
        // layout's own root and the caller decides where to add it.
        ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.activity_remote_select, null, false);
        // Calls the variant 0 constructor. These findViewById results are passed on without a null
        // check; only the carousel subtree, handed to bind, is verified, and bind throws if any of
        // its four views is absent.
        return new CarouselLayoutBinding(root, (FrameLayout) root.findViewById(R.id.remoteSelectFrame),
                (AppCompatImageView) root.findViewById(R.id.remoteSelectSettingsIcon),
                (ConstraintLayout) root.findViewById(R.id.remoteSelectAds),
                bind(root.findViewById(R.id.remoteSelectCarousel)),
                (LinearLayoutCompat) root.findViewById(R.id.remoteSelectActions));
    }

    /**
     * Builds variant 5 from an already inflated view; rootView must be a ConstraintLayout because
     * it is cast before any lookup, and that one object becomes both rootLayout and
     * containerLayout.
     */
    @NonNull
    public static CarouselLayoutBinding bind(@NonNull View rootView) {
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
        // id always names the view being looked up at that moment, so the exception below reports
        // the first missing one; e.g. if the carousel and indicator are found but titleSettings is
        // not, the message ends with the resource name of titleSettings.
        int id = R.id.carouselSettings;
        DiscreteScrollView carouselView = (DiscreteScrollView) ViewBindings.findChildViewById(rootView, R.id.carouselSettings);
        if (carouselView != null) {
            id = R.id.cindicatorSettings;
            CircleIndicator2 indicatorView = (CircleIndicator2) ViewBindings.findChildViewById(rootView, R.id.cindicatorSettings);
            if (indicatorView != null) {
                id = R.id.titleSettings;
                AppCompatTextView titleView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.titleSettings);
                if (titleView != null) {
                    id = R.id.textSettings;
                    AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.textSettings);
                    if (textView != null) {
                        return new CarouselLayoutBinding(constraintLayout, constraintLayout, carouselView, indicatorView, titleView, textView);
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null; getResourceName turns the id
        // into its full resource name for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Tells which constructor filled the fields; inflate produces 0 and bind produces 5, and
     * getRoot uses the value to choose how the root is returned.
     */
    public final int layoutVariant;
    public final View rootLayout;
    /**
     * Typed View because the concrete widget changes with the variant; e.g. carouselView is a
     * DiscreteScrollView in variant 5, a FrameLayout in variant 0 and a RecyclerView in variant 1.
     */
    public final View actionsLayout;
    public final View containerLayout;
    public final View carouselView;
    public final View imageView;
    /**
     * Object rather than View because variant 0 stores the nested CarouselLayoutBinding here,
     * while other variants store a text view, a ScrollView or a LinearLayoutCompat.
     */
    public final Object titleView;

    @NonNull
    public final ConstraintLayout getRootLayout() {
        // Every branch performs the same cast, so this succeeds only when rootLayout is a
        // ConstraintLayout, which every constructor except the variant 6 one requires by its
        // parameter type.
        switch (this.layoutVariant) {
            case 0:
                return (ConstraintLayout) this.rootLayout;
            case 1:
                return (ConstraintLayout) this.rootLayout;
            case 2:
                return (ConstraintLayout) this.rootLayout;
            case 3:
                return (ConstraintLayout) this.rootLayout;
            case 4:
                return (ConstraintLayout) this.rootLayout;
            default:
                return (ConstraintLayout) this.rootLayout;
        }
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Variants 0 to 5 go through getRootLayout; variant 6, whose root parameter accepts any
        // View, falls to the default and gets rootLayout with no cast.
        switch (this.layoutVariant) {
            case 0:
                return getRootLayout();
            case 1:
                return getRootLayout();
            case 2:
                return getRootLayout();
            case 3:
                return getRootLayout();
            case 4:
                return getRootLayout();
            case 5:
                return getRootLayout();
            default:
                return this.rootLayout;
        }
    }

    /**
     * Variant 6: its root may be any View, and containerLayout holds a RoundTextView.
     */
    public CarouselLayoutBinding(View rootLayout, AppCompatImageView imageView, RoundTextView containerLayout,
            AppCompatTextView carouselView, LinearLayoutCompat actionsLayout, AppCompatTextView titleView) {
        this.layoutVariant = 6;
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.containerLayout = containerLayout;
        this.carouselView = carouselView;
        this.actionsLayout = actionsLayout;
        this.titleView = titleView;
    }

    /**
     * Variant 0, used by inflate; titleView receives the nested carousel binding.
     */
    public CarouselLayoutBinding(ConstraintLayout rootLayout, FrameLayout carouselView, AppCompatImageView imageView,
            ConstraintLayout containerLayout, CarouselLayoutBinding titleView, LinearLayoutCompat actionsLayout) {
        this.layoutVariant = 0;
        this.rootLayout = rootLayout;
        this.carouselView = carouselView;
        this.imageView = imageView;
        this.containerLayout = containerLayout;
        this.titleView = titleView;
        this.actionsLayout = actionsLayout;
    }

    /**
     * Variant 4: carouselView is a RelativeLayout and titleView a ScrollView.
     */
    public CarouselLayoutBinding(ConstraintLayout rootLayout, RelativeLayout carouselView, LinearLayoutCompat actionsLayout,
            ConstraintLayout containerLayout, AppCompatImageView imageView, ScrollView titleView) {
        this.layoutVariant = 4;
        this.rootLayout = rootLayout;
        this.carouselView = carouselView;
        this.actionsLayout = actionsLayout;
        this.containerLayout = containerLayout;
        this.imageView = imageView;
        this.titleView = titleView;
    }

    /**
     * Variant 2: containerLayout holds the toolbar view.
     */
    public CarouselLayoutBinding(ConstraintLayout rootLayout, AppCompatImageView imageView, LinearLayoutCompat actionsLayout,
            AppToolbarView containerLayout, AppCompatTextView carouselView, LinearLayoutCompat titleView) {
        this.layoutVariant = 2;
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.actionsLayout = actionsLayout;
        this.containerLayout = containerLayout;
        this.carouselView = carouselView;
        this.titleView = titleView;
    }

    /**
     * Variant 1: carouselView is a RecyclerView and imageView the toolbar.
     */
    public CarouselLayoutBinding(ConstraintLayout rootLayout, LinearLayoutCompat actionsLayout, LinearLayoutCompat containerLayout,
            RecyclerView carouselView, AppToolbarView imageView, AppCompatTextView titleView) {
        this.layoutVariant = 1;
        this.rootLayout = rootLayout;
        this.actionsLayout = actionsLayout;
        this.containerLayout = containerLayout;
        this.carouselView = carouselView;
        this.imageView = imageView;
        this.titleView = titleView;
    }

    public CarouselLayoutBinding(ConstraintLayout rootLayout, ConstraintLayout containerLayout, InstructionalLinearLayout carouselView,
            LinearLayoutCompat actionsLayout, AppCompatImageView imageView, AppCompatTextView titleView) {
        this.layoutVariant = 3;
        this.rootLayout = rootLayout;
        this.containerLayout = containerLayout;
        this.carouselView = carouselView;
        this.actionsLayout = actionsLayout;
        this.imageView = imageView;
        this.titleView = titleView;
    }

}
