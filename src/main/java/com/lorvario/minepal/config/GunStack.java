package com.lorvario.minepal.config;

/**
 * One gun entry: a held item whose description id contains gunName shoots as gun gunNumber.
 */
public class GunStack {
    private final String gunName;
    private final int gunNumber;

    public GunStack(String gunName, int gunNumber) {
        this.gunName = gunName;
        this.gunNumber = gunNumber;
    }

    public String getGunName() {
        return gunName;
    }

    public int getGunNumber() {
        return gunNumber;
    }
}
