/*
 * Serializable holder for one image attached to a task: an id, a path, a Boolean flag, a file-type
 * string and an optional in-memory Bitmap, set and read only through plain getters and setters.
 */
package com.zalrotec.trackE.View.TaskModal.TaskNewAdd.Adpter;

import android.graphics.Bitmap;

import java.io.Serializable;

public class ImageTaskModal implements Serializable{
    String ImageId;
    String ImagePath;
    Boolean ImageType;
    /**
     * Holds the decoded image itself, next to ImagePath, so a screen can show it without loading
     * the path again.
     */
    Bitmap Imagebitmap;
    String FileType;

    public String getImageId() {
        return ImageId;
    }

    public void setImageId(String imageId) {
        ImageId = imageId;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
    }

    public Boolean getImageType() {
        return ImageType;
    }

    public void setImageType(Boolean imageType) {
        ImageType = imageType;
    }

    public Bitmap getImagebitmap() {
        return Imagebitmap;
    }

    public void setImagebitmap(Bitmap imagebitmap) {
        Imagebitmap = imagebitmap;
    }

    public String getFileType() {
        return FileType;
    }

    public void setFileType(String fileType) {
        FileType = fileType;
    }
}
