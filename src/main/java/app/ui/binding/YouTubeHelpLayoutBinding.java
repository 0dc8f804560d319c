/*
 * Binds the instructions layout, which holds a YouTube player view, instruction layouts, a help
 * view and direction arrows, to typed fields. inflate inflates the layout and looks up every child
 * by id in one loop that stops at the first missing view. It then passes the first nineteen views
 * to the constructor and sets the four arrows and the banner holder afterwards. The constructor
 * also fills alias fields that point at views it already stores, and getRoot returns the
 * ConstraintLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravovik.remotefortoshiba.R;

import com.bravovik.remotefortoshiba.addtomodulesssss.views.InstructionalLinearLayout;
import com.bravovik.remotefortoshiba.viewsused.AppToolbarView;
import com.bravovik.remotefortoshiba.viewsused.IfYouNeedHelpView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public final class YouTubeHelpLayoutBinding implements ViewBinding {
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
    /** The same views under the names the instructions screen knows them by. */
    @NonNull
    public final YouTubePlayerView ytPlayer;
    @NonNull
    public final InstructionalLinearLayout topInstructionalLinearLayout;
    @NonNull
    public final InstructionalLinearLayout bottomInstructionalLinearLayout;
    @NonNull
    public final FrameLayout remoteOuterContainer;
    @NonNull
    public final ConstraintLayout touchArea;
    /** The practice area's direction arrows (tags 1 to 4: left, up, right, down) and the banner holder. */
    public AppCompatImageView leftIV;
    /**
     * These arrow fields and adsContainer are not final and only inflate sets them; a binding made
     * by calling the constructor directly leaves all five null.
     */
    public AppCompatImageView upIV;
    public AppCompatImageView rightIV;
    public AppCompatImageView downIV;
    public FrameLayout adsContainer;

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
        // The alias fields reuse parameters stored above, so each pair names one view: ytPlayer is
        // youtubePlayer, the top and bottom instructional layouts are instructionsView and
        // tipsView, remoteOuterContainer is frameContainer and touchArea is emptyLayout.
        this.ytPlayer = youtubePlayer;
        this.topInstructionalLinearLayout = instructionsView;
        this.bottomInstructionalLinearLayout = tipsView;
        this.remoteOuterContainer = frameContainer;
        this.touchArea = emptyLayout;
    }

    @NonNull
    public static YouTubeHelpLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated without a parent and not attached, so the caller adds getRoot to the hierarchy;
        // the root must be a ConstraintLayout because it is cast when the binding is built.
        View root = inflater.inflate(R.layout.activity_instructions_new, null, false);
        // The order of ids drives the casts below: index i here becomes views[i]. E.g.
        // R.id.youtubePlayer sits at index 18 and is cast to YouTubePlayerView, and indexes 19 to
        // 22 are the arrows. Inserting an id shifts every later index, so both lists must change
        // together.
        int[] ids = {R.id.frameContainer, R.id.buttonsLayout, R.id.instructionsView, R.id.footerLayout, R.id.iconView,
                R.id.headerLayout, R.id.helpView, R.id.thumbnailView, R.id.contentLayout, R.id.emptyLayout,
                R.id.actionsLayout, R.id.arrowView, R.id.bottomLayout, R.id.toolbar, R.id.titleText, R.id.tipsView,
                R.id.logoView, R.id.playerFrame, R.id.youtubePlayer, R.id.leftIV, R.id.upIV, R.id.rightIV, R.id.downIV,
                R.id.adsContainer};
        View[] views = new View[ids.length];
        // Every view is required: the loop throws on the first id it cannot find and names its
        // resource, so later ids are not looked up. E.g. if R.id.iconView at index 4 is missing,
        // the message ends with that id's resource name and no binding is built.
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(root, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(ids[i])));
            }
        }
        // Indexes 0 to 18 go to the constructor in parameter order; the root is the inflated view
        // itself, cast to ConstraintLayout, not an entry of views.
        YouTubeHelpLayoutBinding binding = new YouTubeHelpLayoutBinding((ConstraintLayout) root, (FrameLayout) views[0],
                (LinearLayoutCompat) views[1], (InstructionalLinearLayout) views[2], (LinearLayoutCompat) views[3],
                (AppCompatImageView) views[4], (LinearLayoutCompat) views[5], (IfYouNeedHelpView) views[6],
                (AppCompatImageView) views[7], (ConstraintLayout) views[8], (ConstraintLayout) views[9],
                (LinearLayoutCompat) views[10], (AppCompatImageView) views[11], (ConstraintLayout) views[12],
                (AppToolbarView) views[13], (AppCompatTextView) views[14], (InstructionalLinearLayout) views[15],
                (AppCompatImageView) views[16], (FrameLayout) views[17], (YouTubePlayerView) views[18]);
        // The last five views are assigned after construction because the constructor has no
        // parameters for them.
        binding.leftIV = (AppCompatImageView) views[19];
        binding.upIV = (AppCompatImageView) views[20];
        binding.rightIV = (AppCompatImageView) views[21];
        binding.downIV = (AppCompatImageView) views[22];
        binding.adsContainer = (FrameLayout) views[23];
        return binding;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
