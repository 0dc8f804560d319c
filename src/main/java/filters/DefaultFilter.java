package filters;

/**
 * The picture filter of a composition: the default leaves every frame as it is.
 */
public class DefaultFilter {
}
