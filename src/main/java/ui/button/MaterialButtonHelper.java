/*
 * Builds and updates the background of a MaterialButton. updateBackground creates a tinted fill
 * drawable, a tint-0 surface drawable with its own stroke, and a ripple mask. It nests them either
 * as a RippleDrawable over an inset layer pair or as an InsetDrawable around a three-layer stack,
 * chosen by useInsetLayers, and keeps the layered drawable in backgroundLayers. getShapeDrawable
 * and getInnerShapeDrawable reach back into that structure by fixed layer indices, so they depend
 * on the exact nesting built there. updateShapeAppearance, updateTint and setInsets push new field
 * values into the existing drawables or rebuild them while preserving the button's padding.
 */
package ui.button;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.Shapeable;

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
import com.google.android.material.color.MaterialColors;
import com.google.android.material.ripple.RippleDrawableCompat;
import com.google.android.material.ripple.RippleUtils;

public final class MaterialButtonHelper {
    public final MaterialButton button;
    public ShapeAppearanceModel shapeAppearance;
    /**
     * Insets applied around the background layers by the InsetDrawable; setInsets also moves the
     * padding by how much they change.
     */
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

    /**
     * Layered drawable from the last updateBackground: the RippleDrawable on the inset path, else
     * the three-layer LayerDrawable. Null before the first rebuild, when the getters below return
     * null.
     */
    public LayerDrawable backgroundLayers;
    /**
     * Ripple mask from the last rebuild, a MaterialShapeDrawable or a RippleDrawableCompat
     * depending on useInsetLayers.
     */
    public Drawable maskDrawable;
    public boolean pressed;
    /**
     * When set, setInsets skips the rebuild and updateShapeAppearance updates drawables in place
     * even on SDK 22 and lower.
     */
    public boolean updatingInset;
    /**
     * Chooses whether the surface drawable's stroke takes a theme color or color 0.
     */
    public boolean useThemeTextColor;

    public static final boolean isPreLollipop;
    public static final boolean useInsetLayers;

    static {
        // Both flags are set once at class load and never change afterwards.
        useInsetLayers = true;
        isPreLollipop = Build.VERSION.SDK_INT <= 22;
    }

    public MaterialButtonHelper(MaterialButton materialButton, ShapeAppearanceModel shapeAppearance) {
        this.useThemeTextColor = false;
        this.updatingInset = false;
        this.pressed = false;
        this.hasFillColor = true;

        this.button = materialButton;
        this.shapeAppearance = shapeAppearance;
    }

    /**
     * The mask is the last layer: index 1 of a two-layer RippleDrawable (content plus mask) or
     * index 2 of the three-layer LayerDrawable. Returns null when there are no layers or only one.
     */
    public final  Shapeable getInnerShapeDrawable() {
        LayerDrawable layerDrawable = this.backgroundLayers;
        if (layerDrawable != null && layerDrawable.getNumberOfLayers() > 1) {
            return layerDrawable.getNumberOfLayers() > 2 ? (Shapeable) this.backgroundLayers.getDrawable(2) : (Shapeable) this.backgroundLayers.getDrawable(1);
        }
        return null;
    }

    /**
     * surface true gives the surface drawable (index 0) and false the fill drawable (index 1) of
     * the inner pair. The pair sits inside the InsetDrawable's LayerDrawable on the inset path,
     * else directly in backgroundLayers.
     */
    public final  MaterialShapeDrawable getShapeDrawable(boolean surface) {
        LayerDrawable layerDrawable = this.backgroundLayers;
        if (layerDrawable == null || layerDrawable.getNumberOfLayers() <= 0) {
            return null;
        }
        if (useInsetLayers) {
            return (MaterialShapeDrawable) ((LayerDrawable) ((InsetDrawable) this.backgroundLayers.getDrawable(0)).getDrawable()).getDrawable(!surface ? 1 : 0);
        }
        return (MaterialShapeDrawable) this.backgroundLayers.getDrawable(!surface ? 1 : 0);
    }

    public final void updateShapeAppearance(ShapeAppearanceModel shapeAppearance) {
        this.shapeAppearance = shapeAppearance;

        // On SDKs above 22, or while updatingInset is set, the existing fill, surface and mask
        // drawables take the new model in place.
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
            // Otherwise the whole background is rebuilt, with the padding saved first and restored
            // afterwards, because setting a new background can replace the view's padding with the
            // drawable's.
            MaterialButton materialButton = this.button;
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
        // Old insets are kept so only the change moves the padding: top padding 12, old inset 6
        // and new top 10 give 12 + 10 - 6 = 16.
        int oldTop = this.insetTop;
        int oldBottom = this.insetBottom;
        this.insetBottom = bottom;
        this.insetTop = top;
        // The rebuild reads the inset fields, so they must already hold the new values here.
        if (!this.updatingInset) {
            updateBackground();
        }
        ViewCompat.setPaddingRelative(materialButton, paddingStart, paddingTop + top - oldTop, paddingEnd, paddingBottom + bottom - oldBottom);
    }

    public final void updateBackground() {
        // Fill layer: the shape tinted with backgroundTint, with a tint mode only when one is set,
        // then given the stroke width and color.
        MaterialShapeDrawable backgroundDrawable = new MaterialShapeDrawable(this.shapeAppearance);
        MaterialButton materialButton = this.button;
        backgroundDrawable.initializeElevationOverlay(materialButton.getContext());
        DrawableCompat.setTintList(backgroundDrawable, this.backgroundTint);
        PorterDuff.Mode mode = this.backgroundTintMode;
        if (mode != null) {
            DrawableCompat.setTintMode(backgroundDrawable, mode);
        }
        float width = this.strokeWidth;
        ColorStateList colorStateList = this.strokeColor;
        backgroundDrawable.setStrokeWidth(width);
        backgroundDrawable.invalidateSelf();
        backgroundDrawable.setStrokeColor(colorStateList);
        // Surface layer: the same shape tinted with color 0 and stroked at the same width, in a
        // theme color or 0 according to useThemeTextColor.
        MaterialShapeDrawable surfaceDrawable = new MaterialShapeDrawable(this.shapeAppearance);
        surfaceDrawable.setTint(0);
        float surfaceWidth = this.strokeWidth;
        int surfaceColor = this.useThemeTextColor ? MaterialColors.getColor(materialButton, 2130968956) : 0;
        surfaceDrawable.setStrokeWidth(surfaceWidth);
        surfaceDrawable.invalidateSelf();
        surfaceDrawable.setStrokeColor(ColorStateList.valueOf(surfaceColor));
        Drawable insetDrawable;
        // Inset path: the ripple content is the surface and fill pair inside an InsetDrawable, the
        // mask is a separate shape, and the RippleDrawable itself becomes backgroundLayers.
        if (useInsetLayers) {
            MaterialShapeDrawable maskShape = new MaterialShapeDrawable(this.shapeAppearance);
            this.maskDrawable = maskShape;
            DrawableCompat.setTint(maskShape, -1);

            ColorStateList rippleColorStateList = RippleUtils.sanitizeRippleDrawableColor(this.rippleColor);

            // Layer order matters: getShapeDrawable reads index 0 as the surface and index 1 as
            // the fill.
            Drawable[] layers = {surfaceDrawable, backgroundDrawable};
            LayerDrawable rippleDrawableWrapper = new LayerDrawable(layers);

            InsetDrawable insetDrawable2 = new InsetDrawable(rippleDrawableWrapper, this.insetLeft, this.insetTop,
                    this.insetRight, this.insetBottom);
            Drawable maskDrawable = this.maskDrawable;
            RippleDrawable rippleDrawable = new RippleDrawable(rippleColorStateList, insetDrawable2, maskDrawable);
            this.backgroundLayers = rippleDrawable;

            insetDrawable = rippleDrawable;
        } else {
            // Other path: the mask is a RippleDrawableCompat tinted with the ripple color and
            // stacked as a third layer, and the InsetDrawable wraps the whole stack.
            ShapeAppearanceModel shapeAppearance = this.shapeAppearance;
            RippleDrawableCompat rippleDrawableCompat = new RippleDrawableCompat(shapeAppearance);
            this.maskDrawable = rippleDrawableCompat;
            DrawableCompat.setTintList(rippleDrawableCompat, RippleUtils.sanitizeRippleDrawableColor(this.rippleColor));

            Drawable[] layers = {surfaceDrawable, backgroundDrawable, this.maskDrawable};
            LayerDrawable rippleDrawableWrapper = new LayerDrawable(layers);
            this.backgroundLayers = rippleDrawableWrapper;

            insetDrawable = new InsetDrawable(rippleDrawableWrapper, this.insetLeft, this.insetTop,
                    this.insetRight, this.insetBottom);
        }

        materialButton.setBackground(insetDrawable);
        // backgroundLayers was replaced above, so this lookup finds the new fill drawable rather
        // than the old one.
        MaterialShapeDrawable shapeDrawable = getShapeDrawable(false);
        if (shapeDrawable != null) {
            int opacity = this.strokeOpacity;
            // Elevation is taken from strokeOpacity, and the button's current drawable state is
            // copied so the new drawable matches it straight away.
            shapeDrawable.setElevation(opacity);
            shapeDrawable.setState(materialButton.getDrawableState());
        }
    }

    /**
     * Reapplies stroke width and color to the fill drawable and the surface stroke. Nothing
     * happens before a background exists, and the surface is updated only when the fill drawable
     * is found.
     */
    public final void updateTint() {
        MaterialShapeDrawable shapeDrawable = getShapeDrawable(false);
        MaterialShapeDrawable shapeDrawable2 = getShapeDrawable(true);
        if (shapeDrawable != null) {
            float width = this.strokeWidth;
            ColorStateList colorStateList = this.strokeColor;
            shapeDrawable.setStrokeWidth(width);
            shapeDrawable.invalidateSelf();
            shapeDrawable.setStrokeColor(colorStateList);
            if (shapeDrawable2 != null) {
                float surfaceWidth = this.strokeWidth;
                int surfaceColor = this.useThemeTextColor ? MaterialColors.getColor(this.button, 2130968956) : 0;
                shapeDrawable2.setStrokeWidth(surfaceWidth);
                shapeDrawable2.invalidateSelf();
                shapeDrawable2.setStrokeColor(ColorStateList.valueOf(surfaceColor));
            }
        }
    }
}
