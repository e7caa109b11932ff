package com.example.kagebang_user.bean;

import java.io.File;

/**
 * Carries a downloaded file from the background download to the screen that shows it.
 */
public class FileVo {
    private File file;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
