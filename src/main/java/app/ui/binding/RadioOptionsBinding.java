package app.ui.binding;

import android.view.View;

import android.widget.RadioGroup;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The settings section with the light/dark/system radio buttons.
 */
public final class RadioOptionsBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final RadioGroup radioGroup;
    public final AppCompatRadioButton button;
    public final AppCompatRadioButton button1;
    public final AppCompatRadioButton button2;

    public RadioOptionsBinding(ConstraintLayout root, RadioGroup radioGroup, AppCompatRadioButton button, AppCompatRadioButton button1, AppCompatRadioButton button2) {
        this.root = root;
        this.radioGroup = radioGroup;
        this.button = button;
        this.button1 = button1;
        this.button2 = button2;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
