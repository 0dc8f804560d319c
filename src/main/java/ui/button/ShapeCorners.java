package ui.button;

public final class ShapeCorners {
    public static final I1.a ZERO = new I1.a(0.0f);
    public final I1.c bottomLeftCorner;
    public final I1.c bottomRightCorner;
    public final I1.c topLeftCorner;
    public final I1.c topRightCorner;

    /**
     * Argument order is top-left, top-right, bottom-left, bottom-right, which differs from the
     * field order; callers must pass corners in this order.
     */
    public ShapeCorners(I1.c topLeftCorner, I1.c topRightCorner, I1.c bottomLeftCorner, I1.c bottomRightCorner) {
        this.topLeftCorner = topLeftCorner;
        this.bottomLeftCorner = bottomLeftCorner;
        this.bottomRightCorner = bottomRightCorner;
        this.topRightCorner = topRightCorner;
    }
}
