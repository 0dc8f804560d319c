/*
 * Holds a title, a toggle and two more views from one of three row layouts, each constructor
 * setting layoutType to 0, 1 or 2.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bravovik.remotefortoshiba.addtomodulesssss.views.iOSSwitchView;

// shared by three layouts; layoutType tells which constructor filled the fields
public final class SwitchRowBinding implements ViewBinding {
    public final int layoutType;
    public final View root;
    public final AppCompatTextView title;
    /**
     * Typed View because it holds an iOSSwitchView, a LinearLayoutCompat or a ConstraintLayout
     * depending on the constructor.
     */
    public final View toggle;
    public final View imgLeft;
    public final View toggler;

    public SwitchRowBinding(View root, AppCompatTextView title, iOSSwitchView toggle, LinearLayoutCompat imgLeft, AppCompatTextView toggler) {
        this.layoutType = 1;
        this.root = root;
        this.title = title;
        this.toggle = toggle;
        this.imgLeft = imgLeft;
        this.toggler = toggler;
    }

    @Override
    public final View getRoot() {
        // Example: the third constructor sets layoutType 0, so toggle cast to ConstraintLayout is
        // returned instead of the root argument given there; types 1 and 2 return root.
        switch (this.layoutType) {
            case 0:
                return (ConstraintLayout) this.toggle;
            default:
                return this.root;
        }
    }

    /**
     * Here toggle is a LinearLayoutCompat and imgLeft a RecyclerView, so casts on these fields
     * must match layoutType 2.
     */
    public SwitchRowBinding(View root, LinearLayoutCompat toggle, RecyclerView imgLeft, AppCompatTextView title, AppCompatTextView toggler) {
        this.layoutType = 2;
        this.root = root;
        this.toggle = toggle;
        this.imgLeft = imgLeft;
        this.title = title;
        this.toggler = toggler;
    }

    public SwitchRowBinding(ConstraintLayout toggle, AppCompatImageView imgLeft, AppCompatTextView title, AppCompatImageView toggler, View root) {
        this.layoutType = 0;
        this.toggle = toggle;
        this.imgLeft = imgLeft;
        this.title = title;
        this.toggler = toggler;
        this.root = root;
    }
}
