package app.util;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;

import app.protobuf.ProtoMessage;
import kotlin.ResultKt;

/**
 * Helpers around kotlin.Result as the compiled coroutines use them: a resumed value that holds a
 * failure is thrown where the coroutine goes on. Also the text form of a proto message.
 */
public final class ResultUtils {
    private ResultUtils() {
    }

    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static void checkResult(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static Object createFailure(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    /**
     * Appends object to buf in the proto text format (as protobuf-nano's MessageNanoPrinter): a
     * message prints its public instance fields by reflection, nested messages in "name <" ... ">"
     * blocks indented by indentBuf, repeated fields once per element, and null fields not at all.
     * identifier is the field name (null for the top message).
     */
    public static void printMessage(String identifier, Object object, StringBuffer indentBuf, StringBuffer buf)
            throws IllegalAccessException, InvocationTargetException {
        if (object == null) {
            return;
        }
        if (object instanceof ProtoMessage) {
            int indentLength = indentBuf.length();
            if (identifier != null) {
                buf.append(indentBuf).append(deCamelCase(identifier)).append(" <\n");
                indentBuf.append("  ");
            }
            for (Field field : object.getClass().getFields()) {
                int modifiers = field.getModifiers();
                String name = field.getName();
                if (Modifier.isStatic(modifiers) || "cachedSize".equals(name) || name.startsWith("_") || name.endsWith("_")) {
                    continue;
                }
                Object value = field.get(object);
                if (field.getType().isArray() && field.getType().getComponentType() != byte.class) {
                    int length = value == null ? 0 : Array.getLength(value);
                    for (int i = 0; i < length; i++) {
                        printMessage(name, Array.get(value, i), indentBuf, buf);
                    }
                } else {
                    printMessage(name, value, indentBuf, buf);
                }
            }
            if (identifier != null) {
                indentBuf.setLength(indentLength);
                buf.append(indentBuf).append(">\n");
            }
            return;
        }
        buf.append(indentBuf).append(deCamelCase(identifier)).append(": ");
        if (object instanceof String) {
            buf.append('"').append(escape((String) object)).append('"');
        } else if (object instanceof byte[]) {
            buf.append('"');
            for (byte b : (byte[]) object) {
                int c = b & 0xFF;
                if (c == '\\' || c == '"') {
                    buf.append('\\').append((char) c);
                } else if (c >= 32 && c < 127) {
                    buf.append((char) c);
                } else {
                    buf.append(String.format("\\%03o", c));
                }
            }
            buf.append('"');
        } else {
            buf.append(object);
        }
        buf.append("\n");
    }

    /** fooBar becomes foo_bar. */
    private static String deCamelCase(String identifier) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < identifier.length(); i++) {
            char c = identifier.charAt(i);
            if (i == 0) {
                out.append(Character.toLowerCase(c));
            } else if (Character.isUpperCase(c)) {
                out.append('_').append(Character.toLowerCase(c));
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    /** Quotes, backslashes and control characters escaped; text longer than 200 characters cut with "[...]". */
    private static String escape(String text) {
        if (text.length() > 200) {
            text = text.substring(0, 200) + "[...]";
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '"' || c == '\\') {
                out.append('\\').append(c);
            } else if (c >= 32 && c < 127) {
                out.append(c);
            } else {
                out.append(String.format("\\u%04x", (int) c));
            }
        }
        return out.toString();
    }
}
