package app.schema;

import app.task2.TaskHandle;

/**
 * The forms of a schema (handles, a TaskHandle[]): the first one when it has fields, else the second.
 */
public final class SchemaSet {
    public final Object handles;

    public SchemaSet(TaskHandle[] handles) {
        this.handles = handles;
    }
}
