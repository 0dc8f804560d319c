package app.codec;

/**
 * A process of a crash report: its name, pid, importance and whether it is the app's main process.
 */
public final class W_2 {
    public final String a;
    public final int b;
    public final int c;
    public final boolean d;

    public W_2(String processName, int pid, int importance, boolean defaultProcess) {
        this.a = processName;
        this.b = pid;
        this.c = importance;
        this.d = defaultProcess;
    }

    @Override
    public String toString() {
        return "ProcessDetails{processName=" + this.a + ", pid=" + this.b + ", importance=" + this.c + ", defaultProcess=" + this.d + "}";
    }
}
