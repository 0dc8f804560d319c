package adjobs;

/** A deferred ads task; zzc runs it. */
public abstract class AdJob {
    public abstract void zzc();
}
