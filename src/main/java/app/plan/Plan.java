package app.plan;

import app.task2.TaskHandle;

/**
 * What a builder makes of one form of a schema.
 */
public final class Plan {
    public final PlanBuilder builder;
    public final TaskHandle handle;

    public Plan(PlanBuilder builder, TaskHandle handle) {
        this.builder = builder;
        this.handle = handle;
    }
}
