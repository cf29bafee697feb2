package com.minedor.clock.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;

public final class ClockUtils {

    private ClockUtils() {
    }

    /**
     * The clock every timer computation uses: it keeps counting while the device sleeps.
     */
    public static long getTimeNow() {
        return SystemClock.elapsedRealtime();
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * True when the activity's theme is dark, that is when it does not set isLightTheme.
     */
    public static boolean useWhiteIcons(Activity activity) {
        TypedValue value = new TypedValue();
        return !activity.getTheme().resolveAttribute(android.R.attr.isLightTheme, value, true)
                || value.data == 0;
    }

    /**
     * "h:mm a", with the AM/PM marker drawn in the given size (dp) and colour.
     */
    public static CharSequence build12HourFormat(int textSizeDp, int color) {
        SpannableString format = new SpannableString("h:mm a");
        format.setSpan(new AbsoluteSizeSpan(textSizeDp, true), 5, 6,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        format.setSpan(new ForegroundColorSpan(color), 5, 6, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return format;
    }

    public static CharSequence build24HourFormat() {
        return "H:mm";
    }
}
