package ui.button;

import I1.h_2;
import I1.l_2;
import I1.w_2;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import com.google.android.material.button.MaterialButton;

/**
 * Builds and updates the button's background layers. getShapeDrawable and getInnerShapeDrawable
 * read fixed layer indices, so they must follow the layout built in updateBackground.
 */
public final class MaterialButtonHelper {
    public final MaterialButton button;
    public I1.l_2 shapeAppearance;
    public int insetBottom;
    public int insetTop;
    public int insetLeft;
    public int insetRight;

    public int strokeWidth;
    public ColorStateList strokeColor;
    public ColorStateList rippleColor;
    public ColorStateList backgroundTint;
    public PorterDuff.Mode backgroundTintMode;
    public boolean hasFillColor;
    public boolean toggled;
    public int cornerRadius;
    public int strokeOpacity;

    public LayerDrawable backgroundLayers;
    public Drawable maskDrawable;
    public boolean pressed;
    public boolean updatingInset;
    public boolean useThemeTextColor;

    public static final boolean isPreLollipop;
    public static final boolean useInsetLayers;

    static {
        useInsetLayers = true;
        // True for API level 22 and below. There, updateShapeAppearance rebuilds the whole
        // background instead of updating the shapes in place.
        isPreLollipop = Build.VERSION.SDK_INT <= 22;
    }

    public MaterialButtonHelper(MaterialButton materialButton, I1.l_2 shapeAppearance) {
        this.useThemeTextColor = false;
        this.updatingInset = false;
        this.pressed = false;
        this.hasFillColor = true;

        this.button = materialButton;
        this.shapeAppearance = shapeAppearance;
    }

    /**
     * Returns the mask layer: index 1 when there are two layers (ripple content, then mask), index
     * 2 when there are three. Returns null with fewer than two.
     */
    public final  w_2 getInnerShapeDrawable() {
        LayerDrawable layerDrawable = this.backgroundLayers;
        if (layerDrawable != null && layerDrawable.getNumberOfLayers() > 1) {
            return layerDrawable.getNumberOfLayers() > 2 ? (w_2) this.backgroundLayers.getDrawable(2) : (w_2) this.backgroundLayers.getDrawable(1);
        }
        return null;
    }

    public final  h_2 getShapeDrawable(boolean surface) {
        LayerDrawable layerDrawable = this.backgroundLayers;
        if (layerDrawable == null || layerDrawable.getNumberOfLayers() <= 0) {
            return null;
        }
        if (useInsetLayers) {
            // Layer 0 of the ripple is the InsetDrawable. Inside it, index 0 is the surface shape
            // and index 1 the background shape, the order built in updateBackground.
            return (h_2) ((LayerDrawable) ((InsetDrawable) this.backgroundLayers.getDrawable(0)).getDrawable()).getDrawable(!surface ? 1 : 0);
        }
        return (h_2) this.backgroundLayers.getDrawable(!surface ? 1 : 0);
    }

    public final void updateShapeAppearance(I1.l_2 shapeAppearance) {
        this.shapeAppearance = shapeAppearance;

        // While updatingInset is set, shapes are updated in place even on older API levels.
        if (!isPreLollipop || this.updatingInset) {

            if (getShapeDrawable(false) != null) {
                getShapeDrawable(false).setShapeAppearanceModel(shapeAppearance);
            }

            if (getShapeDrawable(true) != null) {
                getShapeDrawable(true).setShapeAppearanceModel(shapeAppearance);
            }

            if (getInnerShapeDrawable() != null) {
                getInnerShapeDrawable().setShapeAppearanceModel(shapeAppearance);
            }
        } else {
            MaterialButton materialButton = this.button;
            // Replacing the background can change the view's padding, so padding is captured
            // before the rebuild and restored after it.
            int paddingStart = ViewCompat.getPaddingStart(materialButton);
            int paddingTop = materialButton.getPaddingTop();
            int paddingEnd = ViewCompat.getPaddingEnd(materialButton);
            int paddingBottom = materialButton.getPaddingBottom();
            updateBackground();
            ViewCompat.setPaddingRelative(materialButton, paddingStart, paddingTop, paddingEnd, paddingBottom);
        }
    }

    public final void setInsets(int top, int bottom) {
        MaterialButton materialButton = this.button;
        int paddingStart = ViewCompat.getPaddingStart(materialButton);
        int paddingTop = materialButton.getPaddingTop();
        int paddingEnd = ViewCompat.getPaddingEnd(materialButton);
        int paddingBottom = materialButton.getPaddingBottom();
        // Padding moves by the change in inset. Example: top padding 10, old inset 4 and new inset
        // 6 give a top padding of 12.
        int oldTop = this.insetTop;
        int oldBottom = this.insetBottom;
        this.insetBottom = bottom;
        this.insetTop = top;
        // While updatingInset is set, the background is not rebuilt; only the inset fields and the
        // padding change.
        if (!this.updatingInset) {
            updateBackground();
        }
        ViewCompat.setPaddingRelative(materialButton, paddingStart, paddingTop + top - oldTop, paddingEnd, paddingBottom + bottom - oldBottom);
    }

    public final void updateBackground() {
        h_2 backgroundDrawable = new h_2(this.shapeAppearance);
        MaterialButton materialButton = this.button;
        backgroundDrawable.j(materialButton.getContext());
        DrawableCompat.setTintList(backgroundDrawable, this.backgroundTint);
        PorterDuff.Mode mode = this.backgroundTintMode;
        if (mode != null) {
            DrawableCompat.setTintMode(backgroundDrawable, mode);
        }
        float width = this.cornerRadius;
        ColorStateList colorStateList = this.strokeColor;
        backgroundDrawable.a_2.k = width;
        backgroundDrawable.invalidateSelf();
        backgroundDrawable.n(colorStateList);
        h_2 surfaceDrawable = new h_2(this.shapeAppearance);
        // The surface layer is tinted 0. surfaceColor is the theme attribute colour only when
        // useThemeTextColor is set, otherwise 0.
        surfaceDrawable.setTint(0);
        float surfaceWidth = this.cornerRadius;
        int surfaceColor = this.useThemeTextColor ? z1.a.a(2130968956, materialButton) : 0;
        surfaceDrawable.a_2.k = surfaceWidth;
        surfaceDrawable.invalidateSelf();
        surfaceDrawable.n(ColorStateList.valueOf(surfaceColor));
        Drawable insetDrawable;
        if (useInsetLayers) {
            h_2 maskShape = new h_2(this.shapeAppearance);
            this.maskDrawable = maskShape;
            // Tint -1 is opaque white. The ripple mask matters only for its shape and alpha.
            DrawableCompat.setTint(maskShape, -1);

            ColorStateList rippleColorStateList = G1.d_2.a(this.rippleColor);

            // This order fixes the indices getShapeDrawable reads: 0 is the surface, 1 the
            // background.
            Drawable[] layers = {surfaceDrawable, backgroundDrawable};
            LayerDrawable rippleDrawableWrapper = new LayerDrawable(layers);

            // The insets wrap both shape layers. The mask is passed to the ripple unwrapped.
            InsetDrawable insetDrawable2 = new InsetDrawable(rippleDrawableWrapper, this.insetLeft, this.insetTop,
                    this.insetRight, this.insetBottom);
            Drawable maskDrawable = this.maskDrawable;
            RippleDrawable rippleDrawable = new RippleDrawable(rippleColorStateList, insetDrawable2, maskDrawable);
            this.backgroundLayers = rippleDrawable;

            insetDrawable = rippleDrawable;
        } else {
            l_2 shapeAppearance = this.shapeAppearance;
            h_2 maskShape = new h_2(shapeAppearance);
            G1.a rippleState = new G1.a();
            rippleState.a = maskShape;
            rippleState.b = false;
            G1.b_2 rippleDrawableCompat = new G1.b_2(rippleState);
            this.maskDrawable = rippleDrawableCompat;
            DrawableCompat.setTintList(rippleDrawableCompat, G1.d_2.a(this.rippleColor));

            Drawable[] layers = {surfaceDrawable, backgroundDrawable, this.maskDrawable};
            LayerDrawable rippleDrawableWrapper = new LayerDrawable(layers);
            this.backgroundLayers = rippleDrawableWrapper;

            insetDrawable = new InsetDrawable(rippleDrawableWrapper, this.insetLeft, this.insetTop,
                    this.insetRight, this.insetBottom);
        }

        materialButton.setInternalBackground(insetDrawable);
        // Must run after backgroundLayers is assigned, because getShapeDrawable reads the new
        // layers. The fresh drawable then takes the button's current drawable state.
        h_2 shapeDrawable = getShapeDrawable(false);
        if (shapeDrawable != null) {
            int opacity = this.strokeOpacity;
            shapeDrawable.k(opacity);
            shapeDrawable.setState(materialButton.getDrawableState());
        }
    }

    public final void updateTint() {
        // Updates existing layers in place rather than rebuilding. Nothing changes before a
        // background exists, and the surface is touched only when the background shape is present.
        h_2 shapeDrawable = getShapeDrawable(false);
        h_2 shapeDrawable2 = getShapeDrawable(true);
        if (shapeDrawable != null) {
            float width = this.cornerRadius;
            ColorStateList colorStateList = this.strokeColor;
            shapeDrawable.a_2.k = width;
            shapeDrawable.invalidateSelf();
            shapeDrawable.n(colorStateList);
            if (shapeDrawable2 != null) {
                float surfaceWidth = this.cornerRadius;
                int surfaceColor = this.useThemeTextColor ? z1.a.a(2130968956, this.button) : 0;
                shapeDrawable2.a_2.k = surfaceWidth;
                shapeDrawable2.invalidateSelf();
                shapeDrawable2.n(ColorStateList.valueOf(surfaceColor));
            }
        }
    }
}
