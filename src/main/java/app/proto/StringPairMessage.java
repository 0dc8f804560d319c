package app.proto;

public final class StringPairMessage extends R4.c {
    public String subtitle;
    public String title;

    public StringPairMessage() {
        this.title = "";
        this.subtitle = "";
        this.a = -1;
    }

    /**
     * The title (field 1) is always counted, even when empty. The subtitle (field 2) is counted
     * only when non-empty, matching d.
     */
    @Override
    public final int a() {
        String str = this.title;
        int tagSize = v.g_2.h(8);
        int titleLength = v.g_2.k(str);
        int lengthSize = v.g_2.h(titleLength);
        int size = tagSize + lengthSize + titleLength + 0;
        // The subtitle must not be null: equals is called on it here and in d.
        if (!this.subtitle.equals("")) {
            String str2 = this.subtitle;
            int tagSize2 = v.g_2.h(16);
            int subtitleLength = v.g_2.k(str2);
            int lengthSize2 = v.g_2.h(subtitleLength);
            return size + tagSize2 + lengthSize2 + subtitleLength;
        }
        return size;
    }

    @Override
    public final R4.c b(R4.a byteReader) {
        while (true) {
            int readTag = byteReader.g();
            if (readTag == 0) {
                return this;
            }
            if (readTag == 10) {
                // A repeated field 1 replaces the earlier title; so does field 2 for the subtitle.
                this.title = byteReader.f();
            } else if (readTag == 18) {
                this.subtitle = byteReader.f();
            } else if (!byteReader.h(readTag)) {
                return this;
            }
        }
    }
    @Override
    public final void d(v.g_2 output) {
        String str = this.title;
        output.r(1, str);
        if (!this.subtitle.equals("")) {
            String str2 = this.subtitle;
            output.r(2, str2);
        }
    }
}
