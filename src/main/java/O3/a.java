package O3;

import org.bouncycastle.crypto.Digest;

/**
 * The message digest the one-time signature parameters hash with.
 */
public interface a extends Digest {
}
