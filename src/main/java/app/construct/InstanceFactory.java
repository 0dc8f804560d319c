package app.construct;

/**
 * Makes new instances of one type.
 */
public interface InstanceFactory {

    Object construct();
}
