package com.sellavo.client.bean;

import java.io.Serializable;

/**
 * A local image offered by the image picker, read from the media store by the file loader (utils.loader). The
 * picker keeps its choice in selected. Two images with the same path are equal, so a choice survives a reload
 * that builds new objects. A new ImageFile() without a path is the picker's camera tile.
 */
public class ImageFile implements Serializable {

    private long id;
    private String name;
    private String path;
    /** Size in bytes. */
    private long size;
    private String bucketId;
    /** Name of the folder holding the image; the upload passes it as fileTypeFormat. */
    private String bucketName;
    private long date;
    private boolean selected;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getBucketId() {
        return bucketId;
    }

    public void setBucketId(String bucketId) {
        this.bucketId = bucketId;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ImageFile)) return false;
        String otherPath = ((ImageFile) o).path;
        return path == null ? otherPath == null : path.equals(otherPath);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }

    @Override
    public String toString() {
        return "ImageFile{path=" + path + ", size=" + size + ", selected=" + selected + "}";
    }
}
