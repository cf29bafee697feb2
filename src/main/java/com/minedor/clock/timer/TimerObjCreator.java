/*
 * Parcelable creator for TimerObj. createFromParcel builds a timer with TimerObj's Parcel
 * constructor, and newArray returns a null-filled array of the requested size; each goes through a
 * named helper.
 */
package com.minedor.clock.timer;

import android.os.Parcel;
import android.os.Parcelable;

final class TimerObjCreator implements Parcelable.Creator<TimerObj> {
    public TimerObj parseTimerObj(Parcel parcel) {
        return new TimerObj(parcel);
    }

    public TimerObj[] newTimerArray(int size) {
        return new TimerObj[size];
    }

    @Override
    public TimerObj[] newArray(int size) {
        return newTimerArray(size);
    }

    @Override
    public TimerObj createFromParcel(Parcel parcel) {
        return parseTimerObj(parcel);
    }
}
