/*
 * Previews the tapped ringtone row. It stops whatever is playing, marks this row's URI as
 * selected, then fetches and plays that URI's Ringtone through the dialog's shared ringtone field.
 */
package com.minedor.clock.widget;

import android.media.RingtoneManager;
import android.view.View;

class RingtoneClickListener implements View.OnClickListener {
	final int position;
	final RingtoneListAdapter adapter;

	RingtoneClickListener(RingtoneListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		adapter.fragment.stopRingtone();
		adapter.fragment.ringtoneManager.stopPreviousRingtone();
		// setSelectedUri calls notifyDataSetChanged, so every row redraws with its new check state
		// and colour.
		adapter.setSelectedUri(adapter.getUri(position));
		adapter.fragment.ringtone = RingtoneManager.getRingtone(adapter.fragment.getActivity(),
				adapter.getUri(position));
		// getRingtone gives null for a URI it cannot play, such as NO_RINGTONE_URI.
		if (adapter.fragment.ringtone != null) {
			adapter.fragment.ringtone.play();
		}
	}
}
