/*
 * Supplies the ringtone picker's list. Two parallel lists hold each row's URI and title: a "none"
 * entry comes first, followed by the alarm ringtones read from the dialog's RingtoneManager
 * cursor. Rows render as radio buttons, checked only for the selected URI. Each row gets a click
 * listener that previews its sound and moves the selection. The dialog reads getSelectedUri when
 * it pauses.
 */
package com.minedor.clock.widget;

import android.content.Context;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

import com.minedor.clock.R;
import com.minedor.clock.provider.Alarm;

import java.util.ArrayList;
import java.util.List;

public class RingtoneListAdapter extends BaseAdapter {

	/**
	 * Index i here and in titles describe the same row; index 0 is NO_RINGTONE_URI.
	 */
	private List uris;

	private List titles;

	private LayoutInflater inflater;

	private Context context;

	final RingtonePickerDialog fragment;

	private Uri selectedUri;

	public RingtoneListAdapter(RingtonePickerDialog fragment, Context context, Uri uri) {
		super();
		this.fragment = fragment;
		inflater = LayoutInflater.from(context);
		this.context = context;
		// Runs before the lists exist; notifyDataSetChanged only notifies observers, and the
		// adapter is not attached to a list yet.
		setSelectedUri(uri);
		uris = new ArrayList();
		titles = new ArrayList();
		uris.add(Alarm.NO_RINGTONE_URI);
		titles.add(fragment.getResources().getString(R.string.none));
		reload();
	}

	private List loadRingtones() {
		// Setting TYPE_ALARM before getCursor limits the cursor to alarm sounds.
		this.fragment.ringtoneManager.setType(RingtoneManager.TYPE_ALARM);
		final Cursor alarmsCursor = this.fragment.ringtoneManager.getCursor();
		while (alarmsCursor.moveToNext()) {
			final int position = alarmsCursor.getPosition();
			// Appends after the entries already present. After the constructor, cursor row 0 lands
			// at list index 1, cursor row 1 at index 2, and so on.
			uris.add(this.fragment.ringtoneManager.getRingtoneUri(position));
			titles.add(alarmsCursor.getString(RingtoneManager.TITLE_COLUMN_INDEX));
		}
		return uris;

	}

	public Uri getUri(int i) {
		return (Uri) uris.get(i);
	}

	public void reload() {
		uris = loadRingtones();
	}

	public void setSelectedUri(Uri uri) {
		if (uri == null) {
			uri = Alarm.NO_RINGTONE_URI;
		}
		selectedUri = uri;
		notifyDataSetChanged();
	}

	public int getPosition(Uri uri) {
		// Null maps to row 0, the none entry. A URI absent from the list gives -1 from indexOf.
		return uri == null ? 0 : uris.indexOf(uri);
	}

	public Uri getSelectedUri() {
		return selectedUri;
	}

	public String getTitle(int position) {
		return (String) titles.get(position);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		return uris.size();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		return uris.get(position);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RadioHolder holder = null;
		if (convertView == null) {
			holder = new RadioHolder(this);
			convertView = this.inflater.inflate(R.layout.radio_text, parent, false);
			holder.radioButton = (RadioButton) convertView.findViewById(R.id.radioButton);
			convertView.setTag(holder);
		} else
			holder = (RadioHolder) convertView.getTag();

		// selectedUri is never null, because setSelectedUri swaps null for NO_RINGTONE_URI, so the
		// equals check needs no null guard on that side.
		if (this.getUri(position).equals(selectedUri)) {
			holder.radioButton.setChecked(true);
			holder.radioButton.setTextColor(context.getResources().getColor(R.color.black));
		} else {
			holder.radioButton.setChecked(false);
			holder.radioButton.setTextColor(context.getResources().getColor(R.color.night_text));
		}
		// A new listener is set on each bind, because a recycled row view may now show a different
		// position.
		holder.radioButton.setOnClickListener(new RingtoneClickListener(this, position));
		holder.radioButton.setText(this.getTitle(position));
		return convertView;
	}

}
