/*
 * Back-press handler shared by several screens: the constructor takes a target object and a kind
 * number, and handleOnBackPressed casts the target to the type tied to that kind and runs that
 * screen's back behaviour. Kinds 0 to 6 map to the document cast fragment, media preview,
 * slideshow settings, connection, instructions, manual connection and base screens; any other kind
 * treats the target as a search activity. Several branches first dismiss an open dialog, list or
 * overlay and close or leave the screen only when nothing is open.
 */
package app.documents;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.device.connect.AppDialog;

import databinding.ActivityManualConnectionBinding;
import app.search.SearchScreenBinding;

import com.bravovik.remotefortoshiba.connect.ConnectionActivity;
import com.bravovik.remotefortoshiba.instructionsnew.InstructionsActivityNew;
import com.bravovik.remotefortoshiba.manualconnection.ManualConnectionActivity;
import com.bravovik.remotefortoshiba.remoteselect.RemoteSelectActivity;
import com.bravovik.remotefortoshiba.search.SearchActivityNew;
import com.bravovik.remotefortoshiba.topbar.TopBarView;

import app.ui.list.BottomChoiceListView;

import media.CastMediaPreviewFragment;

import app.ui.listeners.MicRecognitionView;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

import kotlin.jvm.internal.Intrinsics;

import app.ui2.BaseScreen;

import session.ConnectionState;

import app.slideshow.ui.SlideshowSettingsFragment;

import presenter.ThumbnailLoader;


public final class BackPressCallback extends OnBackPressedCallback {
    /**
     * Cast to a different class in each branch, so a target that does not match its kind throws
     * ClassCastException on back press.
     */
    public final Object target;
    public final int kind;

    public BackPressCallback(Object object, int kind) {
        // Passing true makes the callback enabled as soon as it is built.
        super(true);
        this.kind = kind;
        this.target = object;
    }

    @Override
    public final void handleOnBackPressed() {
        // Boxed so findViewWithTag, which compares tags with equals, matches views tagged with the
        // Integer 3035 in the manual connection and search branches.
        Integer dialogTag = 3035;
        int kind = this.kind;
        Object ref = this.target;
        switch (kind) {
            case 0:
                ((DocumentCastFragment) ref).openDocumentPicker();
                return;
            case 1:
                CastMediaPreviewFragment mediaPreviewFragment = (CastMediaPreviewFragment) ref;
                ThumbnailLoader viewPagerPresenter = mediaPreviewFragment.currentPresenter;
                // With no presenter the preview closes at once; otherwise the presenter's canClose
                // decides, and a false answer consumes the back press with no effect.
                if (viewPagerPresenter == null) {
                    mediaPreviewFragment.close();
                } else if (viewPagerPresenter.canClose()) {
                    mediaPreviewFragment.close();
                }
                return;
            case 2:
                SlideshowSettingsFragment slideshowSettingsFragment = (SlideshowSettingsFragment) ref;
                BottomChoiceListView _choiceListView = slideshowSettingsFragment.choiceHolder.getOpenList();
                // An open choice list takes the back press; only with no list open is the fragment
                // back stack popped, and nothing happens if the activity or manager is null.
                if (_choiceListView != null) {
                    AppDialog.dismiss(_choiceListView, false, null, 3);
                } else {
                    FragmentActivity fragmentActivity = slideshowSettingsFragment.getActivity();
                    if (fragmentActivity != null) {
                        FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
                        if (supportFragmentManager != null) {
                            supportFragmentManager.popBackStack();
                        }
                    }
                }
                return;
            case 3:
                ConnectionActivity connectionActivity = (ConnectionActivity) ref;
                connectionActivity.handleBack();
                return;
            case 4:
                InstructionsActivityNew instructionsActivityNew = (InstructionsActivityNew) ref;
                YouTubePlayer youtubePlayer = instructionsActivityNew.presenter;
                // Fullscreen is toggled only when a player exists and hasPendingAction is true;
                // every other case finishes the activity.
                if (youtubePlayer != null && instructionsActivityNew.hasPendingAction) {
                    youtubePlayer.toggleFullscreen();
                    return;
                } else {
                    instructionsActivityNew.finish();
                    return;
                }
            case 5:
                ManualConnectionActivity manualConnectionActivity = (ManualConnectionActivity) ref;
                if (manualConnectionActivity.isFullscreen) {
                    // This path returns without finishing.
                    manualConnectionActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    manualConnectionActivity.invalidateOptionsMenu();
                    return;
                } else {
                    ActivityManualConnectionBinding playerSettingsLayoutBinding = manualConnectionActivity.binding;
                    if (playerSettingsLayoutBinding == null) {
                        // A null binding fails as an uninitialized property; the throw null after
                        // it only ends the branch for the compiler.
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    AppDialog playerOptionsDialog = (AppDialog) playerSettingsLayoutBinding.rootView.findViewWithTag(dialogTag);
                    // A tagged dialog is dismissed and the activity stays open; the activity
                    // finishes only when no such dialog is found.
                    if (playerOptionsDialog != null) {
                        AppDialog.dismiss(playerOptionsDialog, true, null, 2);
                        return;
                    } else {
                        manualConnectionActivity.finish();
                        return;
                    }
                }
            case 6:
                BaseScreen screen = (BaseScreen) ref;
                TopBarView topBarView = (TopBarView) screen.getScreenBinding().topBar;
                // A non-null result means the top bar handled the press, so the branch returns
                // without checking dialogs.
                Object floatingState = topBarView.updateFloatingState();
                if (floatingState == null) {
                    // Order matters: an open dialog is closed first, then the microphone view
                    // tagged 9801, and only then is a return to remote select considered.
                    AppDialog dialog = BaseScreen.findOpenDialog(screen);
                    if (dialog != null) {
                        AppDialog.dismiss(dialog, false, null, 3);
                        return;
                    }
                    View root = screen.getContentRoot();
                    MicRecognitionView micView = root != null ? (MicRecognitionView) root.findViewWithTag(9801) : null;
                    if (micView != null) {
                        AppDialog.dismiss(micView, false, null, 3);
                        return;
                    }
                    ConnectionState post = screen.getConnectionState();
                    // Without a connection state, with an inactive one, or when
                    // canReturnToRemoteSelect is false, the press is consumed and the screen
                    // stays.
                    if ((null == post || !post.isActive()) || !screen.canReturnToRemoteSelect()) return;
                    Intent intent = new Intent(screen, RemoteSelectActivity.class);
                    // CLEAR_TOP with SINGLE_TOP reuses an existing RemoteSelectActivity in the
                    // task and removes activities above it, instead of stacking a new copy.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    screen.startActivity(intent);
                    screen.finish();
                    return;
                }
                return;
            default:
                // Reached for any kind outside 0 to 6.
                SearchActivityNew activityNew = (SearchActivityNew) ref;
                SearchScreenBinding binding = activityNew.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else {
                    View view = binding.rootLayout.findViewWithTag(dialogTag);
                    // The instanceof check means a non-dialog view carrying tag 3035 is ignored
                    // and the activity finishes.
                    var appDialog = view instanceof AppDialog ? (AppDialog) view : null;
                    if (appDialog != null) {
                        AppDialog.dismiss(appDialog, false, null, 3);
                        return;
                    } else {
                        activityNew.finish();
                    }
                }
                return;
        }
    }
}
