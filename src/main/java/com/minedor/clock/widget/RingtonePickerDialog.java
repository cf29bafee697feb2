/*
 * Shows the alarm ringtone list as a dialog and reports the final choice back. onCreate reads the
 * current URI from the "uri" argument and builds the adapter, which needs ringtoneManager to exist
 * first. onCreateView binds the list and scrolls to that URI. Tapped rows play through the shared
 * ringtone field. onPause stops playback and hands the adapter's selected URI to the target
 * fragment.
 */
package com.minedor.clock.widget;

import android.app.DialogFragment;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;

import com.minedor.clock.R;
import com.minedor.clock.util.ClockUtils;
import com.minedor.clock.alarmclock.AlarmFragment;

public class RingtonePickerDialog extends DialogFragment {
  private Uri selectedUri;

  private RingtoneListAdapter ringtoneAdapter;

  private RingtoneSelectionListener listener;

  /* package */ RingtoneManager ringtoneManager;

  /* package */ Ringtone ringtone;

  /*
   * (non-Javadoc)
   * 
   * @see android.app.Fragment#onCreate(android.os.Bundle)
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must precede the adapter, because its constructor loads ringtones through this manager.
    ringtoneManager = new RingtoneManager(this.getActivity());
    final String uriAsString = this.getArguments().getString("uri");
    if (uriAsString != null) {
    	selectedUri = Uri.parse(uriAsString);
    }
    ringtoneAdapter = new RingtoneListAdapter(this, this.getActivity(), selectedUri);
    // The target fragment must be an AlarmFragment; any other type throws ClassCastException here.
    listener = (AlarmFragment) this.getTargetFragment();
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * android.app.Fragment#onCreateView(android.view.LayoutInflater,
   * android.view.ViewGroup, android.os.Bundle)
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {

    final View view = inflater.inflate(R.layout.listview, container, false);

    final ListView listView = (ListView) view.findViewById(R.id.listview);

    listView.setAdapter(ringtoneAdapter);
    // getPosition gives 0 for a null URI, so with no "uri" argument the list starts at the none
    // row.
    listView.setSelection(ringtoneAdapter.getPosition(selectedUri));

    return view;
  }

  /*
   * (non-Javadoc)
   * 
   * @see android.app.Fragment#onPause()
   */
  @Override
  public void onPause() {
    super.onPause();
    stopRingtone();
    // The choice is reported on pause, so closing the dialog delivers the last tapped URI, or the
    // initial one if nothing was tapped.
    listener.onRingtoneSelected(ringtoneAdapter.getSelectedUri());
  }

  /*
   * (non-Javadoc)
   * 
   * @see android.app.DialogFragment#onResume()
   */
  @Override
  public void onResume() {
    super.onResume();
    DisplayMetrics dm = getResources().getDisplayMetrics();
    android.view.WindowManager.LayoutParams params = new android.view.WindowManager.LayoutParams();
    params.copyFrom(getDialog().getWindow().getAttributes());
    // Width is 40 percent of the screen in landscape and 70 percent in portrait; a 1080 px wide
    // portrait screen gives 756 px.
    int width = (int) (dm.widthPixels * 0.4);
    if (ClockUtils.isPortrait(this.getActivity())) {
        width = (int) (dm.widthPixels * 0.7);
    }
    int height = (int) (dm.heightPixels * 0.5);
    params.height = height;
    params.width = width;
    params.x = 275;
    getDialog().getWindow().setAttributes(params);
    // Clearing FLAG_DIM_BEHIND keeps the content behind the dialog undimmed.
    getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
  }

  /* package */void stopRingtone() {
    if (ringtone != null) {
      ringtone.stop();
    }
  }
}
