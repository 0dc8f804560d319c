/*
 * Handles one command outcome as a suspend lambda that never actually suspends: create copies the
 * captured outcome, presenter and query text onto a new continuation, and invoke runs that copy at
 * once. On success, the CommandResult is turned into the matching RemoteCommand subclass and sent
 * through the presenter's current screen. On failure, the exception's text is shown on the
 * presenter's view. When the view or its screen is missing, nothing is sent or shown.
 */
package app.voice;

import kotlinx.coroutines.CoroutineScope;
import core.PlatformResult;

import kotlin.Unit;
import app.util.ResultUtils;
import app.ui2.BaseScreen;

import callback.RecognitionHostImpl;

import callback.ScreenHolder;

import callback.RecognitionHost;
import commandresults.CommandResult;
import commandresults.ActionResult;
import commandresults.VolumeResult;
import commandresults.ShortcutResult;
import commandresults.ChannelResult;
import commandresults.KeyResult;
import commandresults.PowerResult;
import commandresults.MenuResult;
import commandresults.AppResult;

import remotecommands.ActionCommand;
import remotecommands.VolumeCommand;
import remotecommands.ShortcutCommand;
import remotecommands.ChannelCommand;
import remotecommands.KeyCommand;
import remotecommands.PowerCommand;
import remotecommands.MenuCommand;
import remotecommands.AppCommand;
import app.keys.RemoteCommand;

import session.DeviceSession;

import commands.CommandArgs;
import kotlin.NoWhenBranchMatchedException;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
/**
 * A coroutine that handles the result of a command request
 * and sends the matching remote command through the current screen.
 */
public final class CommandResultCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Wrapped outcome holding either a CommandResult or a failure, unpacked through
     * PlatformResult.
     */
    public final Object result;
    /**
     * Query text handed to the ErrorHandler that is attached to the send.
     */
    public final String message;
    public final VoiceCommandPresenter presenter;

    public CommandResultCoroutine(Object result, VoiceCommandPresenter presenter, String message, Continuation continuation) {
        super(2, continuation);
        this.result = result;
        this.presenter = presenter;
        this.message = message;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CommandResultCoroutine(this.result, this.presenter, this.message, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CommandResultCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons $result2 = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if this lambda was resumed with a failure, before the outcome is examined.
        ResultUtils.throwOnFailure($result);
        Throwable exception = PlatformResult.exceptionOrNull(this.result);
        VoiceCommandPresenter presenter = this.presenter;
        if (exception == null) {
            // A success must carry a non-null CommandResult, because getType() is called on it
            // without a check.
            CommandResult result = (CommandResult) PlatformResult.getOrNull(this.result);
            presenter.getClass();
            RemoteCommand command;
            // Dispatch is by enum ordinal, so the order of the type constants must match these
            // cases, and each result's concrete class must match its type. For example, ordinal 1
            // casts the result to VolumeResult and builds a VolumeCommand.
            switch (result.getType().ordinal()) {
                case 0:
                    command = new ActionCommand((ActionResult) result);
                    break;
                case 1:
                    command = new VolumeCommand((VolumeResult) result);
                    break;
                case 2:
                    command = new ShortcutCommand((ShortcutResult) result);
                    break;
                case 3:
                    command = new ChannelCommand((ChannelResult) result);
                    break;
                case 4:
                    command = new KeyCommand((KeyResult) result);
                    break;
                case 5:
                    command = new PowerCommand((PowerResult) result);
                    break;
                case 6:
                    command = new MenuCommand((MenuResult) result);
                    break;
                case 7:
                    command = new AppCommand((AppResult) result);
                    break;
                default:
                    // An ordinal above 7 throws NoWhenBranchMatchedException.
                    throw new NoWhenBranchMatchedException();
            }
            RecognitionHost view = presenter.view;
            if (view != null) {
                ScreenHolder screenHolder = ((RecognitionHostImpl) view).screen;
                DeviceSession baseScreen;
                if (screenHolder != null) {
                    // The screen holder must be a BaseScreen for this cast to succeed.
                    baseScreen = (BaseScreen) screenHolder;
                } else {
                    baseScreen = null;
                }
                if (baseScreen != null) {
                    // Sent tagged as a voice command, with an ErrorHandler carrying the query text
                    // and flag 0.
                    baseScreen.sendCommand(command, CommandArgs.VOICE_COMMAND, new ErrorHandler(presenter, this.message, 0));
                }
            }
        } else {
            RecognitionHost view2 = presenter.view;
            if (view2 != null) {
                String localizedMessage;
                // An exception without a localized message falls back to a fixed text, so
                // showError always receives a non-null string here.
                if (exception.getLocalizedMessage() != null) {
                    localizedMessage = exception.getLocalizedMessage();
                    Intrinsics.checkNotNull(localizedMessage);
                } else {
                    localizedMessage = "Error: Unknown error";
                }
                ((RecognitionHostImpl) view2).showError(localizedMessage);
            }
        }
        return Unit.INSTANCE;
    }
}
