package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravovik.remotefortoshiba.R;

/**
 * Binding of the REMOTE page: the remote's picture and, over it, the container its key areas are
 * added to (btnsContainer, also container). carouselView takes the page's touches.
 */
public final class RemotePageBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final View carouselView;
    public final AppCompatImageView remoteIV;
    public final RelativeLayout btnsContainer;
    public final RelativeLayout container;

    private RemotePageBinding(View root) {
        this.rootLayout = (ConstraintLayout) root;
        this.carouselView = root.findViewById(R.id.remotePageArea);
        this.remoteIV = root.findViewById(R.id.remoteIV);
        this.btnsContainer = root.findViewById(R.id.btnsContainer);
        this.container = this.btnsContainer;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }

    public static RemotePageBinding bind(View view) {
        return new RemotePageBinding(view);
    }
}
