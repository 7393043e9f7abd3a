/*
 * Declares five callbacks with no return values; only vedioReflux carries data, a title string.
 */
package com.jalvario.sdk.helper;

public interface AdTouchListener {
    void start();
    void end();
    void skipEvent();
    void touchEvent();
    void vedioReflux(String title);
}
