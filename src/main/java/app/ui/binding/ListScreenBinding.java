/*
 * Holds the views of a list screen with an input area and a toolbar under one set of fields, so
 * code can reach either layout through the same binding.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bravovik.remotefortoshiba.viewsused.AppButtonView;
import com.bravovik.remotefortoshiba.viewsused.AppToolbarView;

// shared by two layouts; each constructor maps its layout's views onto the same fields
public final class ListScreenBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final LinearLayoutCompat anchor;
    /**
     * Fields typed View or ViewGroup accept the different widget types of the two layouts; for
     * example container is a RecyclerView from the first constructor and an AppCompatTextView from
     * the second.
     */
    public final View container;
    public final ConstraintLayout inputAnchor;
    public final View input;
    public final View horizontalList;
    public final View horizontalContainer;
    /**
     * Both TextInputEditText and AppCompatEditText fit here, since the former extends the latter.
     */
    public final AppCompatEditText horizontalText;
    public final View searchContainer;
    public final View removeText;
    /**
     * A TextInputLayout from the first constructor and an AppToolbarView from the second; code
     * needing methods of either must cast.
     */
    public final ViewGroup toolbar;

    /**
     * Nothing records which constructor ran, so code reading the loosely typed fields must know
     * which layout it inflated before casting them.
     */
    public ListScreenBinding(ConstraintLayout rootView, LinearLayoutCompat anchor, RecyclerView container,
            ConstraintLayout inputAnchor, LinearLayoutCompat input, RecyclerView horizontalList, ConstraintLayout horizontalContainer, TextInputEditText horizontalText, ConstraintLayout searchContainer, AppCompatImageView removeText, TextInputLayout toolbar) {
        this.rootView = rootView;
        this.anchor = anchor;
        this.container = container;
        this.inputAnchor = inputAnchor;
        this.input = input;
        this.horizontalList = horizontalList;
        this.horizontalContainer = horizontalContainer;
        this.horizontalText = horizontalText;
        this.searchContainer = searchContainer;
        this.removeText = removeText;
        this.toolbar = toolbar;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Same fields in a different order and with different types: anchor is the fourth argument
     * here, and input and horizontalList are text views rather than a LinearLayoutCompat and a
     * RecyclerView.
     */
    public ListScreenBinding(ConstraintLayout rootView, ConstraintLayout inputAnchor, AppCompatTextView container, LinearLayoutCompat anchor, AppCompatEditText horizontalContainer,
            AppCompatEditText horizontalText, AppCompatEditText searchContainer, AppButtonView removeText, AppCompatTextView input, AppCompatTextView horizontalList,
            AppToolbarView toolbar) {
        this.rootView = rootView;
        this.inputAnchor = inputAnchor;
        this.container = container;
        this.anchor = anchor;
        this.horizontalContainer = horizontalContainer;
        this.horizontalText = horizontalText;
        this.searchContainer = searchContainer;
        this.removeText = removeText;
        this.input = input;
        this.horizontalList = horizontalList;
        this.toolbar = toolbar;
    }
}
