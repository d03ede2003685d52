/*
 * Stand-in for the GDT ad SDK's native ad patterns: only the video pattern the code checks.
 */
package com.qq.e.comm.constants;

public interface AdPatternType {

    int NATIVE_2IMAGE_2TEXT = 1;
    int NATIVE_VIDEO = 2;
}
