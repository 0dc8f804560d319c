package ads;

/** The ads SDK initialization: completeListener is told when it has finished. */
public class InitializationStub {
    public com.google.android.gms.internal.ads.zzbpk completeListener;
}
