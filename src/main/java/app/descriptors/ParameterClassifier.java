package app.descriptors;

/**
 * A type parameter: the declaration that owns it and its position there.
 */
public interface ParameterClassifier extends Classifier {

    Object getOwner();

    int getIndex();
}
