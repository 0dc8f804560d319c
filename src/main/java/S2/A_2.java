package S2;

/**
 * Handles the work a session helper schedules.
 */
public interface A_2 {

    void a(Runnable work);
}
