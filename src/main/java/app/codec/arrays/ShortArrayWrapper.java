/*
 * Holds in a final field whatever CastHelper.copyShorts returns for the given shorts.
 */
package app.codec.arrays;

import casting.CastHelper;

public final class ShortArrayWrapper extends casting.CastHelper {
    public final short[] shorts;

    public ShortArrayWrapper(short[] shorts) {
        this.shorts = CastHelper.copyShorts(shorts);
    }
}
