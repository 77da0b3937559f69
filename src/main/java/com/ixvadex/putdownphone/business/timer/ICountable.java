/*
 * Callbacks that Counter invokes when an object's count reaches one or zero.
 */
package com.ixvadex.putdownphone.business.timer;

public interface ICountable {
    void onCountIncreasesToOne();
    void onCountDecreasesToZero();
}
