/*
 * Caches a row's CheckBox, stored as the row view's tag, so a recycled row skips findViewById.
 */
package com.minedor.clock.widget;

import android.widget.CheckBox;

public final class CheckboxHolder {

    public CheckBox checkBox;
	final SpinnerCheckboxAdapter adapter ;

	public CheckboxHolder(SpinnerCheckboxAdapter adapter){
		this.adapter = adapter;
	}
}
