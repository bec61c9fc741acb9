package com.selmedor.record.entity;

/**
 * The answer of the long-audio task creation (aasr/v1/create), read by Gson: the new task's id.
 */
public class Found {
    /**
     * Gson fills it only from the JSON key task_id; it stays null when the answer lacks it.
     */
    private String task_id;

    public String getTask_id() {
        return task_id;
    }
}
