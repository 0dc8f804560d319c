package U8;

/** Sum of the four size parts of an encoded field. */
public final class i_2 {
    private i_2() {
    }

    public static int c(int first, int second, int third, int fourth) {
        return first + second + third + fourth;
    }
}
