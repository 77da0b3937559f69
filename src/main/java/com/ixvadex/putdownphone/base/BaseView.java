/*
 * Minimal view contract: every view must be able to show a short message.
 */
package com.ixvadex.putdownphone.base;

public interface BaseView {

    void toast(String message);
}
