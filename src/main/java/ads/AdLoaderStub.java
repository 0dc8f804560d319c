package ads;

/** An ad loader whose requests go to delegate. */
public class AdLoaderStub {
    public final AdRequestStub delegate = new AdRequestStub();
}
