package p4;

/**
 * Reads an XML text one character at a time, for p4.d_2.
 */
public final class e_2 {
    final String text;
    int position;

    public e_2(String text) {
        this.text = text;
    }

    /** Steps back one character. */
    public void a() {
        this.position--;
    }

    /** The next character, 0 past the end. */
    public char b() {
        if (this.position >= this.text.length()) {
            this.position = this.text.length() + 1;
            return 0;
        }
        return this.text.charAt(this.position++);
    }

    /** Skips past the next occurrence of to; false (at the end) when there is none. */
    public boolean i(String to) {
        int index = this.text.indexOf(to, Math.min(this.position, this.text.length()));
        if (index < 0) {
            this.position = this.text.length();
            return false;
        }
        this.position = index + to.length();
        return true;
    }
}
