package app.voice;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;


import app.ui.binding.MicRecognitionBinding;
import app.ui.listeners.MicRecognitionView;

import app.ui2.BaseScreen;

import app.dialogflow.DialogflowClient;

import callback.NoPermissionCoroutine;

import callback.RecognitionHostImpl;

import callback.ScreenHolder;

import callback.RecognitionHost;
import voicecontract.VoiceCommandContract;

import speech.RecognizerHolder;

import recognition.RecognitionListenerImpl;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.speech.SpeechRecognizer;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.bravovik.remotefortoshiba.App;
import com.bravovik.remotefortoshiba.R;

import state.AppState;
import app.device.connect.ConnectionViewModel;

import app.connection.ConnectionAction;

import app.command.RemoteCommandSender;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;

/**
 * Listens for speech and communicates with {@link DialogflowClient} to send the recognized text as queries.
 */
public final class VoiceCommandPresenter implements VoiceCommandContract {
    /**
     * Every use checks for null first and skips its work when the view is absent.
     */
    public final RecognitionHost view;
    public final RecognizerHolder recognizer;
    public final DialogflowClient dialogFlow;

    public VoiceCommandPresenter(RecognitionHostImpl voiceView) {
        this.view = voiceView;
        this.recognizer = new RecognizerHolder(17);
        this.dialogFlow = new DialogflowClient();
    }

    /**
     * Shows the supported version count on the learn more text and prepares the request queue.
     *
     * @param parentLayout       The parent layout containing the views.
     * @param recognitionDialog  The dialog for voice recognition.
     */
    @Override
    public final void initialize(ConstraintLayout parentLayout, final MicRecognitionView recognitionDialog) {
        // Show the version count only when the connection mode is a RemoteCommandSender
        AppCompatTextView learnMoreTv = ((MicRecognitionBinding) recognitionDialog.getBinding()).learnMoreTv;
        Intrinsics.checkNotNullExpressionValue(learnMoreTv, "learnMoreTv");

        ConnectionAction connectionMode;
        AppState viewModel = App.appConfig;

        ConnectionViewModel connectionAppConfig;
        // A connection mode is read only when App.appConfig is a ConnectionViewModel. Otherwise no
        // version text is set.
        if (viewModel instanceof ConnectionViewModel) {
            connectionAppConfig = (ConnectionViewModel) viewModel;
        } else {
            connectionAppConfig = null;
        }
        if (connectionAppConfig != null) {
            connectionMode = connectionAppConfig.getConnectionMode();
        } else {
            connectionMode = null;
        }

        if ((connectionMode instanceof RemoteCommandSender ? (RemoteCommandSender) connectionMode : null) != null) {
            // The count is the number of entries in this list. Two entries give the text:
            // versionText + " 2. " + spacer.
            List versionList = kotlin.collections.CollectionsKt.listOf(new Integer[]{R.string.text_connection_mode_version, R.string.text_connection_mode_version_2});
            int latestVersion = versionList.size();

            String versionText = learnMoreTv.getContext().getString(R.string.text_version_currently_supported);
            Intrinsics.checkNotNullExpressionValue(versionText, "getString(...)");

            String spacer = learnMoreTv.getContext().getString(R.string.spacer);
            Intrinsics.checkNotNullExpressionValue(spacer, "getString(...)");

            com.bumptech.glide.c.c(learnMoreTv, null, versionText + " " + latestVersion + ". " + spacer, null, 0, 0, 0, 125);
        }


        Context context = parentLayout.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");

        DialogflowClient dialogFlow = this.dialogFlow;
        dialogFlow.getClass();
        // Each call creates a new queue; release stops only the one current at that time.
        dialogFlow.requestQueue = Volley.newRequestQueue(context);
    }


    /**
     * Sends a query to Dialogflow to detect the user's intent based on the user's input text.
     *
     * @param query The user's input text as a String object.
     */
    @Override
    public final void sendCommand(String query, MicRecognitionView viewRoot) {
        RecognitionHost baseDialog = this.view;
        if (baseDialog != null) {
            LifecycleCoroutineScope scope = ((RecognitionHostImpl) baseDialog).getScope();
            if (scope != null) {
                // Runs on the IO dispatcher inside the view's lifecycle scope. With no view or no
                // scope, the query is never sent.
                com.bumptech.glide.c.Q(scope, Dispatchers.getIO(), new SpeechRequestCoroutine(this, query, null), 2);
            }
        }
    }

    /**
     * Starts listening for user input using the Android Speech API.
     *
     * @param dialog The dialog view that initiated the speech recognition request.
     * @see #sendCommand(String, MicRecognitionView)
     * @see VoiceTextUpdater
     */
    @Override
    public final void startRecognition(MicRecognitionView dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        Context context = dialog.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");

        VoiceTextUpdater updater = new VoiceTextUpdater(this);
        RecognizerHolder recognizer = this.recognizer;
        recognizer.getClass();

        // If app has record permission, start listening
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == 0) {
            // Runs on every start, before a new recognizer is assigned to the field.
            recognizer.reset();

            recognizer.recognizer = SpeechRecognizer.createSpeechRecognizer(context);
            Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
            intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
            intent.putExtra("calling_package", context.getPackageName());
            // Partial results let the listener receive interim hypotheses before the final text.
            intent.putExtra("android.speech.extra.PARTIAL_RESULTS", true);
            // Recognition language is fixed to English, whatever the device locale.
            intent.putExtra("android.speech.extra.LANGUAGE", "en");

            // Receive speech to text updates
            SpeechRecognizer recognizer2 = (SpeechRecognizer) recognizer.recognizer;
            if (recognizer2 != null) {
                // The listener is set before startListening so no early callback is missed.
                recognizer2.setRecognitionListener(new RecognitionListenerImpl(updater, recognizer));
            }

            // Start recognizing (listening)
            SpeechRecognizer recognizer3 = (SpeechRecognizer) recognizer.recognizer;
            if (recognizer3 != null) {
                recognizer3.startListening(intent);
            }
        } else {
            // Without the permission, notify the view on the main thread
            RecognitionHost view = this.view;
            if (view != null) {
                RecognitionHostImpl voiceDialog = (RecognitionHostImpl) view;
                ScreenHolder screens = voiceDialog.screen;
                if (screens != null) {
                    // Uses the screen's lifecycle scope rather than the dialog's and posts to the
                    // main dispatcher. Without a screen, no message is shown.
                    LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope((BaseScreen) screens);
                    if (scope != null) {
                        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                        com.bumptech.glide.c.Q(scope, Dispatchers.getMain(), new NoPermissionCoroutine(voiceDialog, null), 2);
                    }
                }
            }
            // Printed even when no view is attached to be notified.
            System.out.println("Handle no permission!");
        }
    }

    /**
     * Resets the recognizer and stops the request queue.
     */
    @Override
    public final void release(boolean synced) {
        // Unlike destroy, this also stops the request queue, cancelling queued and in-flight
        // queries.
        this.recognizer.reset();

        // Stops any pending or current requests on the queue
        RequestQueue requestQueue = this.dialogFlow.requestQueue;
        if (requestQueue != null) {
            requestQueue.stop();
        }
    }

    /**
     * Resets the recognizer.
     */
    @Override
    public final void destroy() {
        // Leaves the request queue running; only release stops it.
        this.recognizer.reset();
    }
}
