/*
 * Process-wide reference counter that tells an ICountable when its count goes from zero to one and
 * from one back to zero.
 */
package com.ixvadex.putdownphone.business.timer;

import java.util.HashMap;

public class Counter {

    /**
     * Entries exist only while a count is above zero; a missing entry means zero.
     */
    private HashMap<ICountable, CountableState> states = new HashMap<>();

    private static Counter counter;

    public static Counter getInstance() {
        if (counter == null) {
            counter = new Counter();
        }

        return counter;
    }

    public void increase(ICountable countable) {
        CountableState state = states.get(countable);

        if (state == null) {
            state = new CountableState();
            state.count = 1;
            states.put(countable, state);

            // Called after the entry is stored, so getCount already returns 1 inside the callback.
            countable.onCountIncreasesToOne();
        } else {
            state.count++;
        }
    }

    public void decrease(ICountable countable) {
        CountableState state = states.get(countable);
        // Decreasing an object that is not counted does nothing, so the count never goes below
        // zero.
        if (state == null) {
            return;
        }

        state.count--;
        if (state.count == 0) {
            states.remove(countable);
            countable.onCountDecreasesToZero();
        }
    }

    public int getCount(ICountable countable) {
        CountableState state = states.get(countable);
        if (state == null) {
            return 0;
        }

        return state.count;
    }

    static class CountableState {
        int count;
    }


}
