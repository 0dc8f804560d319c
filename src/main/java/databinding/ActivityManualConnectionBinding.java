package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravovik.remotefortoshiba.R;
import com.bravovik.remotefortoshiba.addtomodulesssss.views.InstructionalLinearLayout;
import com.bravovik.remotefortoshiba.viewsused.IfYouNeedHelpView;

/**
 * View binding of the manual IP connection screen (layout activity_manual_connection).
 */
public final class ActivityManualConnectionBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final Toolbar toolbar;
    public final NestedScrollView svContentHolder;
    public final FrameLayout exoPlayerNormalContainer;
    public final PlayerView playerView;
    public final InstructionalLinearLayout favManualErrorHolder;
    public final AppCompatEditText ipET;
    public final AppCompatButton connectBtn;
    public final IfYouNeedHelpView ifyNeedHelp;
    public final FrameLayout adsContainer;
    public final FrameLayout exoPlayerFullScreenContainer;

    public ActivityManualConnectionBinding(ConstraintLayout rootView, Toolbar toolbar, NestedScrollView svContentHolder,
                                           FrameLayout exoPlayerNormalContainer, PlayerView playerView,
                                           InstructionalLinearLayout favManualErrorHolder, AppCompatEditText ipET,
                                           AppCompatButton connectBtn, IfYouNeedHelpView ifyNeedHelp,
                                           FrameLayout adsContainer, FrameLayout exoPlayerFullScreenContainer) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.svContentHolder = svContentHolder;
        this.exoPlayerNormalContainer = exoPlayerNormalContainer;
        this.playerView = playerView;
        this.favManualErrorHolder = favManualErrorHolder;
        this.ipET = ipET;
        this.connectBtn = connectBtn;
        this.ifyNeedHelp = ifyNeedHelp;
        this.adsContainer = adsContainer;
        this.exoPlayerFullScreenContainer = exoPlayerFullScreenContainer;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityManualConnectionBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_manual_connection, null, false));
    }

    public static ActivityManualConnectionBinding bind(View view) {
        return new ActivityManualConnectionBinding((ConstraintLayout) view,
                required(view, R.id.manual_toolbar),
                required(view, R.id.manual_content_holder),
                required(view, R.id.manual_player_container),
                required(view, R.id.manual_player_view),
                required(view, R.id.manual_instructions),
                required(view, R.id.manual_ip_input),
                required(view, R.id.manual_connect_button),
                required(view, R.id.manual_need_help),
                required(view, R.id.manual_ads_container),
                required(view, R.id.manual_player_fullscreen_container));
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
