package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravovik.remotefortoshiba.addtomodulesssss.views.InstructionalLinearLayout;
import com.bravovik.remotefortoshiba.viewsused.AppToolbarView;
import com.bravovik.remotefortoshiba.viewsused.IfYouNeedHelpView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

/**
 * Holds direct references to the views of one inflated layout, with rootLayout as its root. All
 * twenty views are required.
 */
public final class YouTubeHelpLayoutBinding implements ViewBinding {
    /**
     * Several fields share a type: four ConstraintLayouts, four image views, four
     * LinearLayoutCompats, two FrameLayouts and two InstructionalLinearLayouts. Swapping two
     * same-typed constructor arguments compiles without error and binds the wrong view.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final LinearLayoutCompat buttonsLayout;
    @NonNull
    public final InstructionalLinearLayout instructionsView;
    @NonNull
    public final LinearLayoutCompat footerLayout;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final LinearLayoutCompat headerLayout;
    @NonNull
    public final IfYouNeedHelpView helpView;
    @NonNull
    public final AppCompatImageView thumbnailView;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ConstraintLayout emptyLayout;
    @NonNull
    public final LinearLayoutCompat actionsLayout;
    @NonNull
    public final AppCompatImageView arrowView;
    @NonNull
    public final ConstraintLayout bottomLayout;
    @NonNull
    public final AppToolbarView toolbar;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final InstructionalLinearLayout tipsView;
    @NonNull
    public final AppCompatImageView logoView;
    @NonNull
    public final FrameLayout playerFrame;
    @NonNull
    public final YouTubePlayerView youtubePlayer;

    public YouTubeHelpLayoutBinding(@NonNull ConstraintLayout rootLayout, @NonNull FrameLayout frameContainer, @NonNull LinearLayoutCompat buttonsLayout, @NonNull InstructionalLinearLayout instructionsView, @NonNull LinearLayoutCompat footerLayout, @NonNull AppCompatImageView iconView, @NonNull LinearLayoutCompat headerLayout, @NonNull IfYouNeedHelpView helpView, @NonNull AppCompatImageView thumbnailView, @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout emptyLayout, @NonNull LinearLayoutCompat actionsLayout, @NonNull AppCompatImageView arrowView, @NonNull ConstraintLayout bottomLayout, @NonNull AppToolbarView toolbar, @NonNull AppCompatTextView titleText, @NonNull InstructionalLinearLayout tipsView, @NonNull AppCompatImageView logoView, @NonNull FrameLayout playerFrame, @NonNull YouTubePlayerView youtubePlayer) {
        this.rootLayout = rootLayout;
        this.frameContainer = frameContainer;
        this.buttonsLayout = buttonsLayout;
        this.instructionsView = instructionsView;
        this.footerLayout = footerLayout;
        this.iconView = iconView;
        this.headerLayout = headerLayout;
        this.helpView = helpView;
        this.thumbnailView = thumbnailView;
        this.contentLayout = contentLayout;
        this.emptyLayout = emptyLayout;
        this.actionsLayout = actionsLayout;
        this.arrowView = arrowView;
        this.bottomLayout = bottomLayout;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.tipsView = tipsView;
        this.logoView = logoView;
        this.playerFrame = playerFrame;
        this.youtubePlayer = youtubePlayer;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // This is the view to attach to a window or parent. The other fields are its descendants.
        return rootLayout;
    }

}
