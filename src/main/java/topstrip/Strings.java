package topstrip;

import app.remote.api.StatusResult;

/**
 * String building helpers shared by the app. A status code counts as an error from 0x80 up, as in
 * MQTT reason codes.
 */
public final class Strings {

    private Strings() {
    }

    public static String concat(Object... parts) {
        return builder(parts).toString();
    }

    public static StringBuilder builder(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        return sb;
    }

    public static StringBuilder joinParts(Object... parts) {
        return builder(parts);
    }

    public static String appendTail(StringBuilder sb, Object value, String tail) {
        sb.append(value);
        sb.append(tail);
        return sb.toString();
    }

    /** Two words as one name, e.g. a device model and an id: "Pixel 5 3f2a9c1". */
    public static String combine(String first, String second) {
        return first + " " + second;
    }

    public static String buildLabel(String prefix, int number) {
        return prefix + number;
    }

    public static String withTryNumber(StringBuilder sb, int tryNumber, String tail) {
        sb.append(tryNumber);
        sb.append(tail);
        return sb.toString();
    }

    public static boolean isError(StatusResult result) {
        return result.code() >= 0x80;
    }

    public static boolean isErrorCode(StatusResult result) {
        return isError(result);
    }
}
