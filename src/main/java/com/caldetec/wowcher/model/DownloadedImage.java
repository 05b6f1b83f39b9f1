/*
 * Pairs an image name with an InputStream; only the reference is stored, so opening, reading and
 * closing the stream are up to the callers.
 */
package com.caldetec.wowcher.model;

import java.io.InputStream;

public class DownloadedImage {

    private String imgName;
    private InputStream inputStream;

    public void setImgName(String name) {
        imgName = name;
    }

    public String getImgName() {
        return imgName;
    }

    public void setInputStream(InputStream input) {
        inputStream = input;
    }

    public InputStream getInputStream() {
        return inputStream;
    }


}
