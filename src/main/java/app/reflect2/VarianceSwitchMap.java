/*
 * Builds a lookup table sized to the number of KVariance constants, filling slots 0, 1 and 2 with
 * case numbers 1, 2 and 3.
 */
package app.reflect2;

import kotlin.reflect.KVariance;

public abstract class VarianceSwitchMap {
    public static final int[] $SwitchMap$app$reflect$Variance;

    static {
        int[] iArr = new int[KVariance.values().length];
        // Each slot is written in its own try, so a NoSuchFieldError leaves just that slot at 0.
        try {
            KVariance variance = KVariance.INVARIANT;
            iArr[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            KVariance variance = KVariance.INVARIANT;
            iArr[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            KVariance variance = KVariance.INVARIANT;
            iArr[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$reflect$Variance = iArr;
    }
}
