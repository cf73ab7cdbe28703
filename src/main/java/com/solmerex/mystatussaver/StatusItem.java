/*
 * Plain mutable holder whose fields stay null until set. StatusAdapter reads fileName to pick the
 * picture and name the saved copy, uri to show the picture and path to copy from; onBindViewHolder
 * calls endsWith on fileName, so it must be set before a row is bound.
 */
package com.solmerex.mystatussaver;

import android.net.Uri;

/**
 * One listed status file: its title in the list, and where the file is.
 */
public class StatusItem {
    private String title;
    private Uri uri;
    private String path;
    private String fileName;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
