package app.task2;

/** Outcome of a service connection, with its status code. */
public final class ResultCode {
    public final int code;

    public ResultCode(int code) {
        this.code = code;
    }
}
