package h3;

/**
 * The owner of a scheduled session helper: told when its work is done.
 */
public interface g_2 {

    void a();
}
