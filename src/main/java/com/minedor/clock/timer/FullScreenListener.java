/*
 * Opens the full-screen timer activity for the tapped row and passes the timer's id in the
 * "timer_id" extra. A row whose timer is in state 7 while its picker reads zero is ignored.
 */
package com.minedor.clock.timer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class FullScreenListener implements View.OnClickListener {
    final TimerAdapter adapter;

    FullScreenListener(TimerAdapter adapt) {
        adapter = adapt;
    }

    @Override
    public void onClick(View view) {
        // The view's tag is the row's TimerViewHolder, set in TimerAdapter.getView, which is how
        // the button reaches its timer.
        TimerObj timerObj = ((TimerViewHolder) view.getTag()).timer;
        if (!((TimerViewHolder) view.getTag()).timerPicker.isZero() ||
                timerObj.state != 7) {
            Intent fullScreenIntent = new Intent(adapter.fragment
                    .getActivity(), TimerFullScreen.class);
            Bundle b = new Bundle();
            b.putInt("timer_id", timerObj.timerId);
            fullScreenIntent.putExtras(b);
            adapter.fragment.getActivity().startActivity(
                    fullScreenIntent);
        }
    }
}
