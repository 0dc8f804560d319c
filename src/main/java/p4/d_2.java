package p4;

import com.google.p001c.polo.json.JSONException;

/**
 * Turns XML into JSON objects (p4.b_2): an element with child elements becomes an object, one with
 * only text becomes its text; attributes are dropped.
 */
public final class d_2 {
    public static final Character a = '&';

    /**
     * Reads the element whose '<' was just read and adds it to context; true when it was the closing
     * tag of name instead.
     */
    public static boolean b(e_2 x, b_2 context, String name) {
        String text = x.text;
        char c = x.b();
        if (c == '!' || c == '?') {
            x.i(">");
            return false;
        }
        int end = text.indexOf('>', Math.min(x.position, text.length()));
        if (end < 0) {
            throw new JSONException("Misshaped element.");
        }
        if (c == '/') {
            String closing = text.substring(x.position, end).trim();
            x.position = end + 1;
            if (!closing.equals(name)) {
                throw new JSONException("Mismatched " + name + " and " + closing);
            }
            return true;
        }
        x.a();
        String head = text.substring(x.position, end).trim();
        x.position = end + 1;
        boolean empty = head.endsWith("/");
        String tag = (empty ? head.substring(0, head.length() - 1) : head).trim().split("\\s+")[0];
        if (empty) {
            context.g(tag, "");
            return false;
        }
        b_2 child = new b_2();
        StringBuilder content = new StringBuilder();
        while (true) {
            int next = text.indexOf('<', x.position);
            if (next < 0) {
                throw new JSONException("Unclosed tag " + tag);
            }
            content.append(text, x.position, next);
            x.position = next + 1;
            if (b(x, child, tag)) {
                break;
            }
        }
        if (child.a.isEmpty()) {
            context.g(tag, unescape(content.toString().trim()));
        } else {
            context.g(tag, child);
        }
        return false;
    }

    private static String unescape(String s) {
        if (s.indexOf(a) < 0) {
            return s;
        }
        return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&");
    }
}
