package app.voice;

import androidx.appcompat.widget.AppCompatTextView;

import binding.VoiceDialogBinding;

import app.ui.listeners.MicRecognitionView;

import appdialog.AppDialog;

import callback.RecognitionHostImpl;

import voicecontract.RecognitionHost;

import remoteconfig.Intrinsics;

/**
 * Updates the text view with the recognized speech.
 */
public final class VoiceTextUpdater {

    public final VoiceCommandPresenter presenter;

    public VoiceTextUpdater(VoiceCommandPresenter voiceCommandPresenter) {
        this.presenter = voiceCommandPresenter;
    }

    /**
     * newText must be non-null, but str is passed through unchecked. Both go to setTwoToneText.
     */
    public final void showRecognizedText(String str, String newText) {
        Intrinsics.checkNotNullParameter(newText, "newText");
        RecognitionHost view = this.presenter.view;
        // Does nothing when the view or its active dialog is gone, so late recognition callbacks
        // are dropped.
        if (view != null) {
            AppDialog activeView = ((RecognitionHostImpl) view).getActiveView();
            if (activeView != null) {
                AppCompatTextView appCompatTextView = ((VoiceDialogBinding) activeView.getBinding()).voiceRecognizerTv;
                Intrinsics.checkNotNullExpressionValue(appCompatTextView, "voiceRecognizerTv");
                MicRecognitionView.setTwoToneText(appCompatTextView, str, newText);
            }
        }
    }
}
