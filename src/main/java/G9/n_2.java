package G9;

/**
 * A decompressor a stream can take, by its message encoding name.
 */
public interface n_2 {

    String a();
}
