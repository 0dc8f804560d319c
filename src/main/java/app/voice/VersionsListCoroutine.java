/*
 * Fills the explainer activity's versionsContainer with a pair of views for each decoded code: a
 * bold title label, followed by a smaller text whose content is loaded from the code as a string
 * resource id. The codes are decoded through ByteListCodec.toList and walked in order, while a
 * separate counter counts down for the labels. create copies the bundle and activity onto a new
 * continuation, and invoke runs that copy without suspending.
 */
package app.voice;

import kotlinx.coroutines.CoroutineScope;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.res.ResourcesCompat;

import com.bravovik.remotefortoshiba.R;
import com.bravovik.remotefortoshiba.voicecommand.states.appmodule.VoiceCommandExplainerActivity;

import app.ui.binding.VoiceCommandExplainerBinding;

import app.util.ResultUtils;
import kotlin.Unit;
import model.VersionsBundle;

import lists.ByteListCodec;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import topstrip.Strings;

import kotlin.jvm.internal.Intrinsics;
import java.util.Iterator;

/**
 * Adds a title and a supported-text entry for every version to the activity's versions container.
 */
public final class VersionsListCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VersionsBundle versions;
    public final VoiceCommandExplainerActivity activity;

    public VersionsListCoroutine(VersionsBundle bundle, VoiceCommandExplainerActivity activity, Continuation continuation) {
        super(2, continuation);
        this.versions = bundle;
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new VersionsListCoroutine(this.versions, this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((VersionsListCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons result2 = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure($result);

        VersionsBundle r = this.versions;
        // The counter starts at the number of codes and drops by one per entry, so titles are
        // labelled downwards: with two codes, the first title uses 2 and the second uses 1.
        int i = r.codes.size();
        Iterator it = ByteListCodec.toList(r.codes).iterator();
        while (it.hasNext()) {
            int versionCode = ((Number) it.next()).intValue();
            VoiceCommandExplainerActivity carouselActivity = this.activity;
            VoiceCommandExplainerBinding binding = carouselActivity.binding;
            if (binding == null) {
                // Throws when the activity's binding is not yet set, so this must run after the
                // activity has created it; the throw that follows is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ViewGroup versionsContainer = (LinearLayoutCompat) binding.versionsContainer;
            Intrinsics.checkNotNullExpressionValue(versionsContainer, "versionsContainer");

            //region Version Title
            TextView versionTitle = new TextView(carouselActivity);
            // Sizes are in scaled pixels: 14 for titles and 12.5 for the version text.
            versionTitle.setTextSize(14.0f);

            String versionText = Strings.buildLabel("Version ", i);
            Typeface title_font = ResourcesCompat.getFont(carouselActivity, R.font.text_bold);
            // getFont may return null, and this check then throws rather than passing null on.
            Intrinsics.checkNotNull(title_font);

            com.bumptech.glide.c.c(versionTitle, null, versionText, title_font, 0, 0, 0, 121);
            //endregion

            //region Version Text
            TextView supportedVersionText = new TextView(carouselActivity);
            supportedVersionText.setTextSize(12.5f);
            // TextView.setText(int) treats the code as a string resource id, so every code must
            // name an existing string resource.
            supportedVersionText.setText(versionCode);

            com.bumptech.glide.c.c(supportedVersionText, versionCode, null, null, 0, 0, 2, 62);

            // Vertical spacing around the supported text
            LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            // Margins are in pixels: 30 above and 40 below the version text.
            params.setMargins(0, 30, 0, 40);
            supportedVersionText.setLayoutParams(params);

            //endregion

            // Add title and supported text to versionsContainer
            versionsContainer.addView(versionTitle);
            // Each title is added before its text, so the container alternates title and text for
            // every version.
            versionsContainer.addView(supportedVersionText);
            i--;
        }
        return Unit.INSTANCE;
    }
}
