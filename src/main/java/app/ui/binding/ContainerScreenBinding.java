package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravovik.remotefortoshiba.R;

/**
 * Binding of a container screen: the top bar, its floating list, the category fragment container
 * and the banner container. topBar and topBarView are the same view.
 */
public final class ContainerScreenBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final View topBar;
    public final View topBarView;
    public final View topBarRV;
    public final View fragmentContainerView;
    public final View bannerContainer;

    public ContainerScreenBinding(ConstraintLayout root, View topBar, View topBarRV, View fragmentContainerView,
            View bannerContainer) {
        this.root = root;
        this.topBar = topBar;
        this.topBarView = topBar;
        this.topBarRV = topBarRV;
        this.fragmentContainerView = fragmentContainerView;
        this.bannerContainer = bannerContainer;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    public static ContainerScreenBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_container_screen, null, false);
        return new ContainerScreenBinding((ConstraintLayout) view, view.findViewById(R.id.topBar),
                view.findViewById(R.id.topBarRV), view.findViewById(R.id.fragment_host),
                view.findViewById(R.id.bannerContainer));
    }
}
