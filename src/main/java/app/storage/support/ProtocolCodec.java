package app.storage.support;

import android.os.Bundle;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

/**
 * Decodes one packet from the TV (version 1, type, 2-byte payload length, payload) and hands it to
 * the listener. Types: 1 configure success (int code, string name, build info), 3 index, 4 input
 * started, 5 started, 6 start voice, 7 stop voice, 8 int, 9 byte, 10 byte command, 11 alternate
 * byte, 15 bundle, 16 completions, 17 boolean. Strings are read as BundleParser.readString reads
 * them.
 *
 * @return the packet length, or a negative code: -1 bad version, -3 unknown type, -4 short payload.
 */
public final class ProtocolCodec {

    public final InputSender listener;
    public final int kind;

    public ProtocolCodec(InputSender listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    public int send(byte[] packet) {
        ByteBuffer buffer = ByteBuffer.wrap(packet);
        if (packet.length < 4 || buffer.get() != 1) {
            return -1;
        }
        int type = buffer.get() & 0xFF;
        int length = buffer.getShort() & 0xFFFF;
        if (length > buffer.remaining()
                || (type < BundleParser.typeSizes.length && length < BundleParser.typeSizes[type])) {
            return -4;
        }
        try {
            switch (type) {
                case 1: {
                    int code = buffer.getInt();
                    String name = BundleParser.readString(buffer);
                    StorageTaskState buildInfo = new StorageTaskState();
                    buildInfo.listeners = BundleParser.readString(buffer);
                    buildInfo.executors = BundleParser.readString(buffer);
                    buildInfo.task = BundleParser.readString(buffer);
                    buildInfo.config = BundleParser.readString(buffer);
                    buildInfo.flags = buffer.getInt();
                    this.listener.onStringResult(code, name, buildInfo);
                    break;
                }
                case 3:
                    this.listener.onIndex(buffer.getInt());
                    break;
                case 4: {
                    EditorInfo editorInfo = new EditorInfo();
                    editorInfo.inputType = buffer.getInt();
                    editorInfo.imeOptions = buffer.getInt();
                    editorInfo.packageName = BundleParser.readString(buffer);
                    boolean fullscreen = buffer.get() != 0;
                    ExtractedText extractedText = BundleParser.readExtractedText(buffer);
                    boolean restarting = buffer.get() != 0;
                    this.listener.onInputStarted(editorInfo, fullscreen, extractedText, restarting);
                    break;
                }
                case 5:
                    this.listener.onStarted();
                    break;
                case 6:
                    this.listener.onFinish();
                    break;
                case 7:
                    this.listener.onCancel();
                    break;
                case 8:
                    this.listener.onInt(buffer.getInt());
                    break;
                case 9:
                    this.listener.onByte(buffer.get());
                    break;
                case 10:
                    this.listener.onByteCommand(buffer.get());
                    break;
                case 11:
                    this.listener.onByteAlt(buffer.get());
                    break;
                case 15: {
                    int code = buffer.getInt();
                    Bundle bundle = new Bundle();
                    if (BundleParser.readBundle(buffer, bundle) < 0) {
                        return -4;
                    }
                    this.listener.onBundle(code, bundle);
                    break;
                }
                case 16: {
                    CompletionInfo[] completions = new CompletionInfo[buffer.getInt()];
                    for (int i = 0; i < completions.length; i++) {
                        long id = buffer.getLong();
                        int position = buffer.getInt();
                        completions[i] = new CompletionInfo(id, position, BundleParser.readString(buffer));
                    }
                    this.listener.onCompletions(completions);
                    break;
                }
                case 17:
                    this.listener.onBoolean(buffer.get() != 0);
                    break;
                default:
                    return -3;
            }
        } catch (BufferUnderflowException | NegativeArraySizeException e) {
            return -4;
        }
        return packet.length;
    }
}
