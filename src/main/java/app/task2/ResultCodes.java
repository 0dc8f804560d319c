package app.task2;

/** Known connection outcomes. */
public final class ResultCodes {
    public static final ResultCode DISCONNECTED = new ResultCode(2);

    private ResultCodes() {
    }
}
