package ads;

/** An ad request that cannot be served here: its listener is told the load failed. */
public class AdRequestStub {
    public AdLoadListener listener;
}
