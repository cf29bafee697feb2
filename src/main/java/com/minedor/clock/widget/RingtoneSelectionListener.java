/*
 * Callback that receives the ringtone URI the picker dialog ends with.
 */
package com.minedor.clock.widget;

import android.net.Uri;

public interface RingtoneSelectionListener {
    void onRingtoneSelected(Uri uri);
  }
