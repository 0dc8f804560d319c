package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravovik.remotefortoshiba.R;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

/**
 * View binding of the connection screen (layout activity_connection).
 */
public final class ConnectionActivityBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatTextView title;
    public final CircularProgressBar progressRing;
    public final AppCompatImageView ringIv;
    public final AppCompatImageView iconView;
    public final AppCompatTextView deviceName;
    public final AppCompatTextView ipText;
    public final AppCompatImageView statusIV;
    public final AppCompatTextView status;
    public final AppCompatTextView descriptionTV;
    public final ViewFlipper switcher;
    public final AppCompatButton cancelButton;
    public final AppCompatButton retryButton;
    public final AppCompatButton closeButton;

    public ConnectionActivityBinding(ConstraintLayout rootView, AppCompatTextView title, CircularProgressBar progressRing,
                                     AppCompatImageView ringIv, AppCompatImageView iconView, AppCompatTextView deviceName,
                                     AppCompatTextView ipText, AppCompatImageView statusIV, AppCompatTextView status,
                                     AppCompatTextView descriptionTV, ViewFlipper switcher, AppCompatButton cancelButton,
                                     AppCompatButton retryButton, AppCompatButton closeButton) {
        this.rootView = rootView;
        this.title = title;
        this.progressRing = progressRing;
        this.ringIv = ringIv;
        this.iconView = iconView;
        this.deviceName = deviceName;
        this.ipText = ipText;
        this.statusIV = statusIV;
        this.status = status;
        this.descriptionTV = descriptionTV;
        this.switcher = switcher;
        this.cancelButton = cancelButton;
        this.retryButton = retryButton;
        this.closeButton = closeButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ConnectionActivityBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_connection, null, false));
    }

    public static ConnectionActivityBinding bind(View view) {
        return new ConnectionActivityBinding((ConstraintLayout) view,
                required(view, R.id.connection_title),
                required(view, R.id.connection_progress_ring),
                required(view, R.id.connection_ring_iv),
                required(view, R.id.connection_icon),
                required(view, R.id.connection_device_name),
                required(view, R.id.connection_ip_text),
                required(view, R.id.connection_status_iv),
                required(view, R.id.connection_status),
                required(view, R.id.connection_description),
                required(view, R.id.connection_switcher),
                required(view, R.id.connection_cancel_button),
                required(view, R.id.connection_retry_button),
                required(view, R.id.connection_close_button));
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T required(View view, int id) {
        View child = ViewBindings.findChildViewById(view, id);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        return (T) child;
    }
}
