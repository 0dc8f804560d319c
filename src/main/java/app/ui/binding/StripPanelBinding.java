package app.ui.binding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bravovik.remotefortoshiba.R;

/**
 * Binding of the strip's edit panel: its list of bank items and its close button.
 */
public final class StripPanelBinding implements ViewBinding {
    public final View root;
    public final View recyclerView;
    public final View closeBtn;

    private StripPanelBinding(View root) {
        this.root = root;
        this.recyclerView = root.findViewById(R.id.stripPanelList);
        this.closeBtn = root.findViewById(R.id.stripPanelClose);
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    public static StripPanelBinding inflate(Context context, ViewGroup parent) {
        return new StripPanelBinding(LayoutInflater.from(context).inflate(R.layout.strip_panel, parent, true));
    }
}
