/*
 * Span that forces a given Typeface onto text, applying the same AdLoader.applyTypeface call
 * during drawing and during measuring. Doing both keeps the measured width matched to the drawn
 * glyphs.
 */
package app.ui;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

import androidx.annotation.NonNull;

import app.util.AdLoader;

import kotlin.jvm.internal.Intrinsics;

public final class CustomTypefaceSpan extends TypefaceSpan {
    public static final int STABILITY = 0;
    public final Typeface typeface;

    public CustomTypefaceSpan(Typeface type) {
        super("");
        // A null typeface is rejected at construction, so both update methods can rely on it.
        Intrinsics.checkNotNullParameter(type, "type");
        this.typeface = type;
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        Intrinsics.checkNotNullParameter(ds, "ds");
        AdLoader.applyTypeface(ds, typeface);
    }

    @Override
    public void updateMeasureState(@NonNull TextPaint paint) {
        Intrinsics.checkNotNullParameter(paint, "paint");
        AdLoader.applyTypeface(paint, typeface);
    }
}
