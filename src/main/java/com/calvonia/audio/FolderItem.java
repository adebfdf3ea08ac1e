/*
 * Plain holder for one media row. Setters store values as given, and three getters read back the
 * title, bucket name and path. The video lists fill an item from one query row, the adapters show
 * its title or bucket name, and a tap on a video passes its path and title on.
 */
package com.calvonia.audio;

/**
 * One video, or one video folder, of the video lists.
 */
public class FolderItem {

    private boolean selected;
    private String uri;
    private String title;
    private String bucketName;
    private String bucketId;
    private String path;
    private String folderName;
    private String filePath;

    public void setSelected(boolean selected) { this.selected = selected; }
    public void setUri(String uri) { this.uri = uri; }
    public void setTitle(String title) { this.title = title; }
    public void setBucketName(String bucketName) { this.bucketName = bucketName; }
    public void setBucketId(String bucketId) { this.bucketId = bucketId; }
    public void setPath(String path) { this.path = path; }
    public void setFolderName(String folderName) { this.folderName = folderName; }
    public void setFilePath(String filePath) { this.filePath = filePath; }

    public String getTitle() { return title; }
    public String getBucketName() { return bucketName; }
    public String getPath() { return path; }
}
