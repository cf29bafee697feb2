/*
 * Shows a stored hour and minute as text, using a 12- or 24-hour pattern chosen by the system's
 * 24-hour setting. Patterns come from styled attributes or setters and fall back to the defaults
 * when unset. updateFormat picks the pattern, and updateDisplay renders the hour and minute
 * through it into both the text and the content description. While attached to a window, the view
 * registers a settings observer built around itself, and the attached flag pairs each registration
 * with exactly one removal.
 */
package com.minedor.clock.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.TextView;

import com.minedor.clock.R;
import com.minedor.clock.util.ClockUtils;

import java.util.Calendar;

/**
 * A text view which displays the time of day as strings.
 */
public class TextTime extends TextView {
    private int hour;
    private int minute;
    private CharSequence format12Hour;
    private CharSequence format24Hour;
    private CharSequence displayFormat;

    /**
     * Read from styled attribute index 2 with a default of 12, and used by refreshFormats as the
     * size passed to the 12-hour format builder.
     */
    private float textSizeDp;
    
    /** Cached content description format string, parsed from the format string. */
    private String contentDescFormat;

    /** True after attaching to the window; false after detaching. */
    private boolean attached;

    /** Default format. 12 hour format with AM/PM. */
    public static final CharSequence DEFAULT_FORMAT_12H = "h:mm a";

    /** Default format. 24 hour format. */
    public static final CharSequence DEFAULT_FORMAT_24H = "H:mm";

    public TextTime(Context context) {
        this(context, null);
    }

    public TextTime(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextTime(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray styledAttributes = context.obtainStyledAttributes(
                attrs,
                R.styleable.TextTime,
                defStyle,
                0);

        try {
            // Indexes 0, 1 and 2 follow the attribute order of R.styleable.TextTime; an unset text
            // attribute yields null, which updateFormat replaces with the matching default.
            format12Hour = styledAttributes.getText(0);
            format24Hour = styledAttributes.getText(1);
            textSizeDp = styledAttributes.getDimension(2, 12);
        } finally {
            styledAttributes.recycle();
        }

        // Only picks the pattern; no text appears until updateDisplay runs through setTime, a
        // format setter or attachment.
        updateFormat();
    }

    private final ContentObserver settingsObserver = new TextTimeSettingsObserver(this, new Handler());

    final void updateFormat() {
        if (DateFormat.is24HourFormat(getContext())) {
            displayFormat = format24Hour == null ? DEFAULT_FORMAT_24H : format24Hour;
        } else {
            displayFormat = format12Hour == null ? DEFAULT_FORMAT_12H : format12Hour;
        }

        // toString on a styled pattern drops its spans, so the content description uses the plain
        // pattern text.
        contentDescFormat = displayFormat.toString();
    }

    private void registerSettingsObserver() {
        // Passing true also delivers changes for URIs below the system settings URI.
        getContext().getContentResolver().registerContentObserver(
                Settings.System.CONTENT_URI, true, settingsObserver);
    }

    private void unregisterSettingsObserver() {
        getContext().getContentResolver().unregisterContentObserver(settingsObserver);
    }

    final void updateDisplay() {
        // The date fields come from the current day and only the hour and minute are replaced; for
        // example, hour 14 and minute 5 with "h:mm a" give "2:05 PM".
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        setText(DateFormat.format(displayFormat, calendar));

        if (contentDescFormat != null) {
            setContentDescription(DateFormat.format(contentDescFormat, calendar));
        } else {
            // Fall back to using displayFormat.
            setContentDescription(DateFormat.format(displayFormat, calendar));
        }
    }

    public void refreshFormats(){
        // The cast truncates the stored size; for example, 12.7 becomes 12.
        setFormat12Hour(ClockUtils.build12HourFormat((int) textSizeDp, getCurrentTextColor()));
        setFormat24Hour(ClockUtils.build24HourFormat());
    }


    public void setTime(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
        updateDisplay();
    }

    public CharSequence getFormat12Hour() {
        return format12Hour;
    }

    public CharSequence getFormat24Hour() {
        return format24Hour;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The guard keeps a repeated attach from registering the observer twice.
        if (!attached) {
            attached = true;
            registerSettingsObserver();
            updateDisplay();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (attached) {
            unregisterSettingsObserver();
            attached = false;
        }
    }

    /**
     * Rebuilds the 12 and 24 hour formats for the given text size.
     */
    public void setFormat(int textSizeDp) {
        setFormat12Hour(ClockUtils.build12HourFormat(textSizeDp, getCurrentTextColor()));
        setFormat24Hour(ClockUtils.build24HourFormat());
    }

    /**
     * Each format setter reruns both steps so that the new pattern is picked and shown at once.
     */
    public void setFormat12Hour(CharSequence format) {
        format12Hour = format;
        updateFormat();
        updateDisplay();
    }

    /**
     * Set the format for 24 hour clock.
     */
    public void setFormat24Hour(CharSequence format) {
        format24Hour = format;
        updateFormat();
        updateDisplay();
    }
}
