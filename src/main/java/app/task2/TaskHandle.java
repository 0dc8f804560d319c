package app.task2;

import app.schema.SchemaField;

/**
 * One form of a schema: its name and its fields (SchemaField[]).
 */
public final class TaskHandle {
    public final String name;
    public final Object fields;

    public TaskHandle(String name, SchemaField[] fields) {
        this.name = name;
        this.fields = fields;
    }
}
