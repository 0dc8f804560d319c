package app.schema;

/**
 * A field of a schema, by name.
 */
public final class SchemaField {
    public final String name;

    public SchemaField(String name) {
        this.name = name;
    }
}
