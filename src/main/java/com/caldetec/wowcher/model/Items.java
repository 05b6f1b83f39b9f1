/*
 * Serializable item whose id is fixed, while its header and position can be changed by callers;
 * numbers default to 0. This class is separate from the abandon package's Items.
 */
package com.caldetec.wowcher.model;

import java.io.Serializable;

public class Items implements Serializable {

    private int id;
    private int position;
    private String header;

    public int getId() {
        return id;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }
}
