package app.storage.support;

import android.os.Bundle;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;

/**
 * Receives the messages that ProtocolCodec decodes from the TV's packets.
 */
public interface InputSender {

    void onByte(byte value);

    void onInt(int value);

    void onStringResult(int code, String name, StorageTaskState buildInfo);

    void onStarted();

    void onIndex(int index);

    void onObject(ChangeCallback changeCallback);

    void onCompletions(CompletionInfo[] completions);

    void onBoolean(boolean value);

    void onBundle(int code, Bundle bundle);

    void onByteCommand(byte value);

    void onByteAlt(byte value);

    void onInputStarted(EditorInfo editorInfo, boolean fullscreen, ExtractedText extractedText, boolean restarting);

    void onFinish();

    void onCancel();
}
