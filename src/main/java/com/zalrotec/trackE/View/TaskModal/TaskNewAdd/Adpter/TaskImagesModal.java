/*
 * Serializable value holder that pairs a task image id with its image URL, both plain strings with
 * getters and setters.
 */
package com.zalrotec.trackE.View.TaskModal.TaskNewAdd.Adpter;

import java.io.Serializable;

public class TaskImagesModal implements Serializable {
    String TaskImageId;
    String ImageUrl;

    public String getTaskImageId() {
        return TaskImageId;
    }

    public void setTaskImageId(String taskImageId) {
        TaskImageId = taskImageId;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }
}
