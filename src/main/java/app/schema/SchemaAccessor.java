package app.schema;

/**
 * Tells whether a class is a record, whose instances are made through their canonical constructor.
 */
public interface SchemaAccessor {

    boolean isRecord(Class<?> type);
}
