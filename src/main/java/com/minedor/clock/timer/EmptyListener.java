package com.minedor.clock.timer;

/**
 * Told when a SortedTimerAdapter finds no timer whose time is up.
 */
interface EmptyListener {
    void onEmpty();
}
