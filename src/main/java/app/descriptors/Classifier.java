package app.descriptors;

/**
 * A declaration that names a type: a class or a type parameter.
 */
public interface Classifier {

    String getName();
}
