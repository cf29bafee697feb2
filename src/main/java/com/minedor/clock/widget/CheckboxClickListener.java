/*
 * Handles a tap on one checkbox row of the multi-selection spinner's dropdown. It recolours the
 * box and stores its new state in the spinner's checked array at this row's position. It then
 * replaces the spinner's single displayed item with a freshly built summary.
 */
package com.minedor.clock.widget;

import android.view.View;

class CheckboxClickListener implements View.OnClickListener {

	final int position;
	final SpinnerCheckboxAdapter adapter;
	final CheckboxHolder holder;

	CheckboxClickListener(SpinnerCheckboxAdapter adapter, int position, CheckboxHolder holder) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public void onClick(View view) {

		// The row position must index into the spinner's checked array, so a null or too-short
		// array throws before anything changes.
		if (this.adapter.spinner.checked == null || this.position >= this.adapter.spinner.checked.length) {
			throw new IllegalArgumentException("Argument 'which' is out of bounds.");
		}
		adapter.spinner.updateCheckColor(holder.checkBox);
		this.adapter.spinner.checked[this.position] = holder.checkBox.isChecked();

		adapter.spinner.adapter.clear();
		adapter.spinner.adapter.add(adapter.spinner.buildSummary());
	}
}
