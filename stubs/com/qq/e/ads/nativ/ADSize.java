/*
 * Stand-in for the GDT ad SDK's express ad size in dp. Only the members called.
 */
package com.qq.e.ads.nativ;

public class ADSize {

    public static final int AUTO_HEIGHT = -2;

    private final int width;

    /**
     * The height is dropped here, unlike the SDK's ADSize, which keeps it.
     */
    public ADSize(int width, int height) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }
}
