/*
 * Turns an "H:M:S" countdown string into the string one second earlier, with each field padded to
 * two digits.
 */
package com.ixvadex.putdownphone.business;

public class DecSecond {
    public static String DecOneSecond(String lastTime) {
        int h = Integer.parseInt(lastTime.split(":")[0]);
        int m = Integer.parseInt(lastTime.split(":")[1]);
        int s = Integer.parseInt(lastTime.split(":")[2]);
        String showTime;
        // Borrowing from the next field: "01:00:00" gives s=59 and m=-1, then h=0 and m=59, so the
        // result is "00:59:59".
        if (s != 0) {
            s = s - 1;
        } else {
            m = m - 1;
            s = 59;
        }
        if (m < 0) {
            h = h - 1;
            m = 59;
        }
        if (m < 10) {
            // Hours below 10 are prefixed with "0", so 10 hours shows as "10".
            showTime = (h < 10 ? "0" : "") + h + ":" + "0" + m;
        } else {
            showTime = (h < 10 ? "0" : "") + h + ":" + m;
        }
        // Seconds are padded the same way, so 5 becomes "05".
        if (s < 10) {
            showTime = showTime + ":" + "0" + s;
        } else {
            showTime = showTime + ":" + s;
        }
        return showTime;

    }
}
