/*
 * Renders the multi-selection spinner's dropdown rows as checkboxes. Each row's state comes from
 * the spinner's checked array and its label from items. Each bind attaches a fresh
 * CheckboxClickListener carrying the row position and holder, which writes changes back to that
 * array.
 */
package com.minedor.clock.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;

import com.minedor.clock.R;

public class SpinnerCheckboxAdapter extends ArrayAdapter {
	private String[] items;

	private final LayoutInflater inflater;
	final MultiSelectionSpinner spinner;

	public SpinnerCheckboxAdapter(MultiSelectionSpinner spinner, Context context, String[] items) {
		super(context, R.layout.row_checkbox_item, items);
		this.spinner = spinner;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CheckboxHolder holder = null;
		if (convertView == null) {
			holder = new CheckboxHolder(this);
			convertView = this.inflater.inflate(R.layout.row_checkbox_item, parent, false);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
			convertView.setTag(holder);
		} else
			holder = (CheckboxHolder) convertView.getTag();

		// checked must hold at least as many entries as items, or this index throws.
		holder.checkBox.setChecked(this.spinner.checked[position]);
		// A fresh listener is set on each bind, because a recycled row may now show another
		// position.
		holder.checkBox.setOnClickListener(new CheckboxClickListener(this, position, holder));
		holder.checkBox.setText(this.items[position]);
		this.spinner.updateCheckColor(holder.checkBox);
		return convertView;
	}

}
