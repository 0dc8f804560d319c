package M1;

/**
 * The owner of a session helper: hears the helper's result.
 */
public interface o_2 {

    void a(Object result);
}
