package helpers;

/** Holds a flag that apply sets. */
public class FlagController {
    public volatile boolean flag;

    public void apply(boolean value) {
        flag = value;
    }
}
