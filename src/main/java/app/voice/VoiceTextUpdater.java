/*
 * Writes recognized speech into the active mic dialog's voiceRecognizerTv through
 * MicRecognitionView.setTwoToneText, passing both strings unchanged.
 * VoiceCommandPresenter.startRecognition creates one per recognition and gives it to
 * RecognitionListenerImpl.
 */
package app.voice;

import androidx.appcompat.widget.AppCompatTextView;

import app.ui.binding.MicRecognitionBinding;
import app.ui.listeners.MicRecognitionView;

import app.device.connect.AppDialog;
import callback.RecognitionHostImpl;

import callback.RecognitionHost;
import kotlin.jvm.internal.Intrinsics;
/**
 * Updates the text view with the recognized speech.
 */
public final class VoiceTextUpdater {

    public final VoiceCommandPresenter presenter;

    public VoiceTextUpdater(VoiceCommandPresenter voiceCommandPresenter) {
        this.presenter = voiceCommandPresenter;
    }

    public final void showRecognizedText(String str, String newText) {
        // newText must be non-null, while str is passed on without a check.
        Intrinsics.checkNotNullParameter(newText, "newText");
        RecognitionHost view = this.presenter.view;
        // With no view or no active dialog, the update is dropped.
        if (view != null) {
            AppDialog activeView = ((RecognitionHostImpl) view).getActiveView();
            if (activeView != null) {
                AppCompatTextView appCompatTextView = ((MicRecognitionBinding) activeView.getBinding()).voiceRecognizerTv;
                Intrinsics.checkNotNullExpressionValue(appCompatTextView, "voiceRecognizerTv");
                MicRecognitionView.setTwoToneText(appCompatTextView, str, newText);
            }
        }
    }
}
