package widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One line of instructions: text with regular and bold parts, each with its own typeface and
 * colour, and a line spacing multiplier.
 */
public class InstructionalLabel extends AppCompatTextView {
    private Typeface boldTypeface = Typeface.DEFAULT_BOLD;
    private Typeface regularTypeface = Typeface.DEFAULT;
    private int boldColor = Color.BLACK;
    private int regularColor = Color.BLACK;
    private float lineSpacing = 1.0f;

    public InstructionalLabel(Context context) {
        super(context);
    }

    public Typeface getBoldTypeface() {
        return boldTypeface;
    }

    public void setBoldTypeface(Typeface typeface) {
        this.boldTypeface = typeface;
    }

    public Typeface getRegularTypeface() {
        return regularTypeface;
    }

    public void setRegularTypeface(Typeface typeface) {
        this.regularTypeface = typeface;
        setTypeface(typeface);
    }

    public int getBoldColor() {
        return boldColor;
    }

    public void setBoldColor(int color) {
        this.boldColor = color;
    }

    public int getRegularColor() {
        return regularColor;
    }

    public void setRegularColor(int color) {
        this.regularColor = color;
        setTextColor(color);
    }

    public float getLineSpacing() {
        return lineSpacing;
    }

    public void setLineSpacing(float multiplier) {
        this.lineSpacing = multiplier;
        setLineSpacing(0f, multiplier);
    }
}
