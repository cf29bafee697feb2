/*
 * Caches a ringtone row's RadioButton, stored as the row view's tag, so recycled rows skip
 * findViewById.
 */
package com.minedor.clock.widget;

import android.widget.RadioButton;

public final class RadioHolder {
	
	public RadioButton radioButton;
	final RingtoneListAdapter adapter ;
	public RadioHolder(RingtoneListAdapter adapter){
		this.adapter = adapter;
	}
}
