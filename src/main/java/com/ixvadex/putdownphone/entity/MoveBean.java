/*
 * Mutable pair of int values, lsin and lcos, set together by the constructor and each with its own
 * getter and setter.
 */
package com.ixvadex.putdownphone.entity;

public class MoveBean {
    int lsin;
    int lcos;

    public MoveBean(int lsin, int lcos) {
        this.lsin = lsin;
        this.lcos = lcos;
    }

    public int getLsin() {
        return lsin;
    }

    public void setLsin(int lsin) {
        this.lsin = lsin;
    }

    public int getLcos() {
        return lcos;
    }

    public void setLcos(int lcos) {
        this.lcos = lcos;
    }
}
