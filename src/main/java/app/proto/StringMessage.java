package app.proto;

public final class StringMessage extends R4.c {
    public String text;

    public StringMessage() {
        this.text = "";
        this.a = -1;
    }

    @Override
    public final int a() {
        // Empty text is neither counted nor written, so such a message encodes to zero bytes.
        if (!this.text.equals("")) {
            String str = this.text;
            int tagSize = v.g_2.h(8);
            int textLength = v.g_2.k(str);
            int lengthSize = v.g_2.h(textLength);
            return tagSize + lengthSize + textLength + 0;
        }
        return 0;
    }

    @Override
    public final R4.c b(R4.a byteReader) {
        while (true) {
            int readTag = byteReader.g();
            if (readTag == 0) {
                return this;
            }
            if (readTag == 10) {
                this.text = byteReader.f();
            } else if (!byteReader.h(readTag)) {
                return this;
            }
        }
    }
    @Override
    public final void d(v.g_2 output) {
        // The text must not be null, because equals is called on it here and in a.
        if (!this.text.equals("")) {
            String str = this.text;
            output.r(1, str);
        }
    }
}
