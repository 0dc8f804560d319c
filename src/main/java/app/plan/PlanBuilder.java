package app.plan;

import app.task2.TaskHandle;

/**
 * Makes plans (app.plan.Plan) of schema forms, by name.
 */
public final class PlanBuilder {
    public final String name;

    public PlanBuilder(String name) {
        this.name = name;
    }

    public static Plan create(PlanBuilder builder, TaskHandle handle) {
        return new Plan(builder, handle);
    }
}
