package app.codec;

/**
 * The operating system of a crash report: platform, version, build and whether it is rooted.
 */
public final class c0_2 {
    public final int a;
    public final String b;
    public final String c;
    public final boolean d;

    public c0_2(int platform, String version, String buildVersion, boolean jailbroken) {
        this.a = platform;
        this.b = version;
        this.c = buildVersion;
        this.d = jailbroken;
    }

    @Override
    public String toString() {
        return "OperatingSystem{platform=" + this.a + ", version=" + this.b + ", buildVersion=" + this.c + ", jailbroken=" + this.d + "}";
    }
}
