/*
 * Stand-in for the GDT ad SDK's video listener of a native video ad. The stand-in's ads are image
 * ads, so it is only passed over: no callback is declared.
 */
package com.qq.e.ads.nativ;

public interface NativeADMediaListener {
}
