package app.types;

import app.descriptors.Classifier;

/**
 * A type as the type checker compares them: by the declaration that names it.
 */
public interface ClassDescriptor {

    Classifier getClassifier();
}
