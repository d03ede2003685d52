package com.quavonex.hongbao.data;

/**
 * Splash config of the AB test: the load time limit in seconds, the lowest ecpm to show, and
 * whether a splash opens for new and for returning players (1 = yes).
 */
public class SplashConfig {

    private int overtime;
    private double ecpm;
    private int open_newPlayer;
    private int open_logon;

    public int getOvertime() {
        return overtime;
    }

    public double getEcpm() {
        return ecpm;
    }

    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    public int getOpen_newPlayer() {
        return open_newPlayer;
    }

    public void setOpen_newPlayer(int open_newPlayer) {
        this.open_newPlayer = open_newPlayer;
    }

    public int getOpen_logon() {
        return open_logon;
    }

    public void setOpen_logon(int open_logon) {
        this.open_logon = open_logon;
    }
}
