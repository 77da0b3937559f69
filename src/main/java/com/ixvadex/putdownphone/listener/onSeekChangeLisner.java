/*
 * Single-method callback that hands one int to the implementer.
 */
package com.ixvadex.putdownphone.listener;

public interface onSeekChangeLisner {
    void onChange(int x);
}
