/*
 * Reads theme-dependent layout values once from a Context into final fields, next to a fixed
 * radius constant.
 */
package ui;

import android.content.Context;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

public final class LayoutConfig {
    /**
     * Math.round(5.1000000000000005) is 5.
     */
    public static final int DEFAULT_RADIUS = (int) Math.round(5.1000000000000005);
    public final int maxLines;
    public final int minHeight;
    public final int padding;
    public final float density;
    public final boolean enabled;

    public LayoutConfig(Context context) {
        // values are read from theme attributes by resource id
        enabled = MaterialAttributes.resolveBoolean(context, 2130969111, false);
        // getColor returns the resolved integer attribute, or 0 when the theme lacks it, so these
        // three fields default to 0.
        maxLines = MaterialColors.getColor(context, 2130969110, 0);
        minHeight = MaterialColors.getColor(context, 2130969109, 0);
        padding = MaterialColors.getColor(context, 2130968956, 0);
        // Screen density factor, for example 2.0 on a 320 dpi display.
        density = context.getResources().getDisplayMetrics().density;
    }
}
