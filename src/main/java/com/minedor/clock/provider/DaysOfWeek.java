package com.minedor.clock.provider;

/**
 * The days an alarm repeats on, as a bit set of day values 1 (Sunday) to 7 (Saturday): day d is
 * bit d - 1.
 */
public final class DaysOfWeek {
    private int bits;

    public DaysOfWeek(int bits) {
        this.bits = bits;
    }

    /**
     * Sets (value true) or clears (value false) each of the given days.
     */
    public void set(boolean value, int... days) {
        for (int day : days) {
            if (value) {
                bits |= 1 << (day - 1);
            } else {
                bits &= ~(1 << (day - 1));
            }
        }
    }

    public int getBits() {
        return bits;
    }
}
