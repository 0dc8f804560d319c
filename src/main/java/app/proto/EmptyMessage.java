package app.proto;

public final class EmptyMessage extends R4.c {
    public EmptyMessage() {
        this.a = -1;
    }
    @Override
    public final R4.c b(R4.a byteReader) {
        int readTag;
        // Loops until tag 0, or until byteReader.h returns false; no field is stored.
        do {
            readTag = byteReader.g();
            if (readTag == 0) {
                break;
            }
        } while (byteReader.h(readTag));
        return this;
    }
}
