package com.caldetec.wowcher.model.useraccountstatus;

/**
 * Three boolean flags, r, s and hp, each false unless set; only getters exist.
 */
public class Data {

    private boolean r;
    private boolean s;
    private boolean hp;

    public boolean getR() {
        return r;
    }

    public boolean getS() {
        return s;
    }

    public boolean isHp() {
        return hp;
    }
}
