/*
 * Implements the YouTube player library's fullscreen callbacks with two behaviours, chosen by kind
 * on every call. With kind 0 the target is an InstructionsActivityNew. Entering fullscreen sets
 * its hasPendingAction flag, hides the inline player and puts the library's fullscreen view into
 * playerFrame. Exiting reverses each of those steps and empties the frame. Any other kind treats
 * the target as a YouTubePlayerView and forwards the call to each listener in that view's private
 * fullscreenListeners list, which is read by reflection. The target's real type must match kind,
 * or the cast throws ClassCastException.
 */
package app.instructions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.view.KeyEvent;
import android.view.View;

import com.bravovik.remotefortoshiba.instructionsnew.InstructionsActivityNew;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import java.util.Iterator;

import app.ui.binding.YouTubeHelpLayoutBinding;


import checks.NullChecks;

public final class FullscreenListener implements com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.FullscreenListener {
    /**
     * 0 selects the activity handling; every other value selects forwarding to the player view's
     * listeners.
     */
    public final int kind;
    /**
     * Typed as KeyEvent.Callback, which both an Activity and a View implement, and cast on each
     * call according to kind.
     */
    public final KeyEvent.Callback target;

    public FullscreenListener(KeyEvent.Callback callback, int i) {
        this.kind = i;
        this.target = callback;
    }

    @Override
    public final void onEnterFullscreen(View fullscreenView, Function0<Unit> exitFullscreen) {
        int kind = this.kind;
        KeyEvent.Callback target = this.target;
        switch (kind) {
            case 0:
                // The flag is set before binding is checked, so a null binding leaves
                // hasPendingAction true even though the branch then ends in a throw.
                NullChecks.checkParameter(fullscreenView, "fullscreenView");
                ((InstructionsActivityNew) target).hasPendingAction = true;
                YouTubeHelpLayoutBinding youTubeHelpLayoutBinding = ((InstructionsActivityNew) target).binding;
                if (youTubeHelpLayoutBinding == null) {
                    NullChecks.throwUninitialized("binding");
                    throw null;
                }
                // Hides the inline player and shows the frame that will host the fullscreen view.
                youTubeHelpLayoutBinding.youtubePlayer.setVisibility(View.GONE);
                // binding is re-read and checked before each of its three uses; any null read ends
                // the branch with a throw.
                YouTubeHelpLayoutBinding youTubeHelpLayoutBinding2 = ((InstructionsActivityNew) target).binding;
                if (youTubeHelpLayoutBinding2 == null) {
                    NullChecks.throwUninitialized("binding");
                    throw null;
                }
                youTubeHelpLayoutBinding2.playerFrame.setVisibility(View.VISIBLE);
                YouTubeHelpLayoutBinding youTubeHelpLayoutBinding3 = ((InstructionsActivityNew) target).binding;
                if (youTubeHelpLayoutBinding3 != null) {
                    // The fullscreen view handed over by the library is hosted in playerFrame;
                    // onExitFullscreen takes it out again with removeAllViews.
                    youTubeHelpLayoutBinding3.playerFrame.addView(fullscreenView);
                    return;
                } else {
                    NullChecks.throwUninitialized("binding");
                    throw null;
                }
            default:
                NullChecks.checkParameter(fullscreenView, "fullscreenView");
                YouTubePlayerView youTubePlayerView = (YouTubePlayerView) target;
                // The list is fetched by reflection twice, once for the emptiness test and once
                // for the loop.
                if (!listenersOf(youTubePlayerView).isEmpty()) {
                    Iterator it = listenersOf(youTubePlayerView).iterator();
                    // Each registered listener gets the same fullscreenView and exitFullscreen
                    // function, unchanged and in list order.
                    while (it.hasNext()) {
                        ((com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.FullscreenListener) it.next()).onEnterFullscreen(fullscreenView, exitFullscreen);
                    }
                    return;
                }
                // Reached only when the player view has no registered listeners, so the library's
                // fullscreen view is not handed to anyone.
                throw new IllegalStateException("To enter fullscreen you need to first register a FullscreenListener.");
        }
    }

    /** The fullscreen listeners registered on the player view (a private list of the library's view). */
    private static java.util.List<?> listenersOf(YouTubePlayerView view) {
        // Looks the private field up by name on each call; NoSuchFieldException or
        // IllegalAccessException is wrapped in an IllegalStateException that keeps the cause.
        try {
            java.lang.reflect.Field field = YouTubePlayerView.class.getDeclaredField("fullscreenListeners");
            field.setAccessible(true);
            return (java.util.List<?>) field.get(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("The player view has no fullscreen listener list", e);
        }
    }

    @Override
    public final void onExitFullscreen() {
        int kind = this.kind;
        KeyEvent.Callback target = this.target;
        switch (kind) {
            // Undoes onEnterFullscreen step by step: clears the flag, shows the inline player,
            // hides the frame and then empties it.
            case 0:
                ((InstructionsActivityNew) target).hasPendingAction = false;
                YouTubeHelpLayoutBinding youTubeHelpLayoutBinding = ((InstructionsActivityNew) target).binding;
                if (youTubeHelpLayoutBinding == null) {
                    NullChecks.throwUninitialized("binding");
                    throw null;
                }
                youTubeHelpLayoutBinding.youtubePlayer.setVisibility(View.VISIBLE);
                YouTubeHelpLayoutBinding youTubeHelpLayoutBinding2 = ((InstructionsActivityNew) target).binding;
                if (youTubeHelpLayoutBinding2 == null) {
                    NullChecks.throwUninitialized("binding");
                    throw null;
                }
                youTubeHelpLayoutBinding2.playerFrame.setVisibility(View.GONE);
                YouTubeHelpLayoutBinding youTubeHelpLayoutBinding3 = ((InstructionsActivityNew) target).binding;
                if (youTubeHelpLayoutBinding3 != null) {
                    // Removes every child of playerFrame, not only the view added on entry.
                    youTubeHelpLayoutBinding3.playerFrame.removeAllViews();
                    return;
                } else {
                    NullChecks.throwUninitialized("binding");
                    throw null;
                }
            default:
                YouTubePlayerView youTubePlayerView = (YouTubePlayerView) target;
                // Same forwarding as on entry, except that onExitFullscreen takes no arguments.
                if (!listenersOf(youTubePlayerView).isEmpty()) {
                    Iterator it = listenersOf(youTubePlayerView).iterator();
                    while (it.hasNext()) {
                        ((com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.FullscreenListener) it.next()).onExitFullscreen();
                    }
                    return;
                }
                // The same message as on entry is used, even though this path is exiting
                // fullscreen.
                throw new IllegalStateException("To enter fullscreen you need to first register a FullscreenListener.");
        }
    }
}
