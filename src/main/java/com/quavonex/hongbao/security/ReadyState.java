/*
 * Mutable readiness flag with a retry interval and accumulated wait, in milliseconds.
 */
package com.quavonex.hongbao.security;

class ReadyState {
    public boolean ready;
    public int timeout;
    public int elapsed;

    public ReadyState() {
        timeout = -1;
        elapsed = 0;
    }

    public ReadyState(int timeout) {
        this.timeout = timeout;
        elapsed = 0;
    }
}
