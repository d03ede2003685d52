/*
 * Stand-in for the GDT ad SDK's data of a loaded express ad: its price. Only the members called.
 */
package com.qq.e.comm.pi;

public interface AdData {

    int getECPM();

    String getECPMLevel();
}
