package app.reflect2;

import app.reflect.Variance;

public abstract class VarianceSwitchMap {
    public static final int[] $SwitchMap$app$reflect$Variance;

    static {
        int[] iArr = new int[Variance.values().length];
        try {
            Variance variance = Variance.INVARIANT;
            iArr[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            Variance variance = Variance.INVARIANT;
            iArr[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            Variance variance = Variance.INVARIANT;
            iArr[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$reflect$Variance = iArr;
    }
}
