/*
 * Pairs a PDF name with an InputStream; only the reference is stored, so opening, reading and
 * closing the stream are up to the code using it.
 */
package com.caldetec.wowcher.model;

import java.io.InputStream;

public class DownloadedPdf {

    private String pdfName;
    private InputStream inputStream;

    public void setPdfName(String pdfName) {
        this.pdfName = pdfName;
    }

    public String getPdfName() {
        return pdfName;
    }

    public void setInputStream(InputStream inputStream) {
        this.inputStream = inputStream;
    }

    public InputStream getInputStream() {
        return inputStream;
    }


}
