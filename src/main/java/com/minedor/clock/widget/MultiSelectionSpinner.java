/*
 * A Spinner for picking days that opens a multiple-choice dialog and shows a summary of the
 * checked days as its single adapter entry. The checked array runs parallel to items and dayNames
 * by index. setOptions or setItems must run first, because they create checked and the other
 * methods index into it. onClick and most setSelection overloads replace the adapter's one entry
 * with buildSummary's text. getSelectedDaysOfWeek maps checked positions to the values 1 to 7.
 */
package com.minedor.clock.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import com.minedor.clock.R;
import com.minedor.clock.provider.DaysOfWeek;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

public class MultiSelectionSpinner extends Spinner implements
        DialogInterface.OnMultiChoiceClickListener {
    private String[] items = null;
    private String[] dayNames = null;

    /**
     * Same length as items, and created by setOptions or setItems; it stays null until one of them
     * runs.
     */
    boolean[] checked = null;

    /**
     * Position i maps to value i + 1, so getSelectedDaysOfWeek only works when items has at most
     * seven entries.
     */
    private final int[] dayValues = { 1, 2, 3, 4, 5, 6, 7};
    ArrayAdapter adapter;
    private Context context;

    public MultiSelectionSpinner(Context context) {
        super(context);
        this.context = context;
        adapter = new ArrayAdapter<String>(context,
                android.R.layout.simple_spinner_item);
        super.setAdapter(adapter);
    }

    private int checkedColor;
    private int uncheckedColor;
    private int width;

    /**
     * Only this constructor loads the checked and unchecked colors and the dialog width; the
     * one-argument constructor leaves all three at 0.
     */
    public MultiSelectionSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        adapter = new ArrayAdapter<String>(context,
                android.R.layout.simple_spinner_item);
        Resources r = getResources();
        checkedColor = r.getColor(R.color.black54);
        uncheckedColor = r.getColor(R.color.gray);
        this.width = (int) getResources().getDimension(R.dimen.week_chooser_width);
        super.setAdapter(adapter);
    }

    /**
     * Iterates over dayNames while indexing checked, so dayNames must be no longer than checked.
     * Example: Mon and Wed checked gives "Mon, Wed"; none checked gives the never string; exactly
     * seven checked gives the every-day string.
     */
    final String buildSummary() {
        StringBuilder summary = new StringBuilder();
        int daysCount = 0;
        for (int i = 0; i < dayNames.length; i++) {
            if (checked[i]) {
                if(daysCount > 0){
                    summary.append(", ");
                }
                daysCount++;
                summary.append(dayNames[i]);
            }
        }
        if(daysCount == 0){
            return context.getResources().getString(R.string.never);
        } else if (daysCount == 7){
            return context.getResources().getString(R.string.every_day);
        } else {
            return summary.toString();
        }
    }

    final void updateCheckColor(CheckBox checkbox){
        if(checkbox.isChecked()){
            checkbox.setTextColor(checkedColor);
        } else {
            checkbox.setTextColor(uncheckedColor);
        }
    }

    /**
     * options and entries are expected to be the same length; the adapter shows the never string
     * because nothing is checked yet.
     */
    public void setOptions(String[] options, String[] entries){
        items = options;
        dayNames = entries;
        checked = new boolean[items.length];
        adapter.clear();
        adapter.add(context.getResources().getString(R.string.never));
        Arrays.fill(checked, false);
    }

    /**
     * Example: positions 0 and 4 checked give days {1, 5}, which are passed to DaysOfWeek.set with
     * true.
     */
    public DaysOfWeek getSelectedDaysOfWeek(){
        DaysOfWeek daysOfWeek = new DaysOfWeek(0);
        List<Integer> selected = new ArrayList<Integer>();
        for(int i=0; i<items.length; i++){
            if(checked[i]){
                selected.add(dayValues[i]);
            }
        }
        int[] days = new int[selected.size()];
        for(int i=0; i<days.length; i++){
            days[i] = selected.get(i);
        }
        daysOfWeek.set(true, days);
        return daysOfWeek;
    }

    /**
     * Returns zero-based positions in ascending order.
     */
    public List getSelectedIndicies() {
        List<Integer> selection = new LinkedList<Integer>();
        for (int i = 0; i < items.length; i++) {
            if (checked[i]) {
                selection.add(i);
            }
        }
        return selection;
    }

    /**
     * Joins the option strings from items, not dayNames, and returns an empty string when nothing
     * is checked.
     */
    public String getSelectedItemsAsString() {
        StringBuilder sb = new StringBuilder();
        boolean foundOne = false;

        for (int i = 0; i < items.length; i++) {
            if (checked[i]) {
                if (foundOne) {
                    sb.append(", ");
                }
                foundOne = true;
                sb.append(items[i]);
            }
        }
        return sb.toString();
    }

    public List getSelectedStrings() {
        List<String> selection = new LinkedList<String>();
        for (int i = 0; i < items.length; i++) {
            if (checked[i]) {
                selection.add(items[i]);
            }
        }
        return selection;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        // A null checked array, which means setOptions or setItems has not run, also throws here,
        // as does a which beyond the array.
        if (checked != null && which < checked.length) {
            checked[which] = isChecked;
            adapter.clear();
            adapter.add(buildSummary());
        } else {
            throw new IllegalArgumentException(
                    "Argument 'which' is out of bounds.");
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * Shows a dialog in place of the standard dropdown and returns true without calling super. The
     * list view gets a plain ArrayAdapter over items after create(), and that adapter is the one
     * the list displays.
     */
    @Override
    public boolean performClick() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setAdapter(new SpinnerCheckboxAdapter(this, context, items), null);
        AlertDialog dialog = builder.create();
        ListView listView = dialog.getListView();
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.row_checkbox_item, items);
        listView.setAdapter(adapter);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setDivider(null);
        listView.setDividerHeight(-1);
        dialog.show();
        float scale = getResources().getConfiguration().fontScale;

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // The current attributes are copied so that only the width and the 450-pixel x offset
        // change when they are applied after show().
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = width;
        layoutParams.x = 450;
        dialog.getWindow().setAttributes(layoutParams);
        // Removes the dimmed background behind the dialog
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        return true;
    }

    @Override
    public void setAdapter(SpinnerAdapter adapter) {
        // Adapters from outside are rejected so that the summary adapter created in the
        // constructors stays in use.
        throw new RuntimeException(
                "setAdapter is not supported by MultiSelectSpinner.");
    }

    /**
     * The list must hold Strings and must not be empty; the adapter shows the first item rather
     * than a summary, and dayNames is left unchanged.
     */
    public void setItems(List items) {
        this.items = (String[]) items.toArray(new String[items.size()]);
        checked = new boolean[this.items.length];
        adapter.clear();
        adapter.add(this.items[0]);
        Arrays.fill(checked, false);
    }

    @Override
    public void setSelection(int index) {
        for (int i = 0; i < checked.length; i++) {
            checked[i] = false;
        }

        if (index >= 0 && index < checked.length) {
            checked[index] = true;
            adapter.clear();
            adapter.add(buildSummary());
        } else {
            throw new IllegalArgumentException("Index " + index
                    + " is out of bounds.");
        }
    }

    /**
     * Set values are one-based day values: {1, 3} checks positions 0 and 2. The error message
     * reports the zero-based index, and checks made before the failing value remain set.
     */
    public void setSelection(HashSet indicies) {
        for (int i = 0; i < checked.length; i++) {
            checked[i] = false;
        }

        for(Object indice : indicies){
            Integer i = (Integer) indice;
            int index = i - 1;
            if (index >= 0 && index < checked.length) {
                checked[index] = true;
            } else {
                throw new IllegalArgumentException("Index " + index
                        + " is out of bounds.");
            }
        }
        adapter.clear();
        adapter.add(buildSummary());
    }

    /**
     * Matches by string equality against items; strings not found are ignored, and every equal
     * entry in items is checked.
     */
    public void setSelection(List selection) {
        for (int i = 0; i < checked.length; i++) {
            checked[i] = false;
        }

        for(Object sel : selection){
            String cell = (String) sel;
            for (int j = 0; j < items.length; ++j) {
                if (items[j].equals(cell)) {
                    checked[j] = true;
                }
            }
        }
        adapter.clear();
        adapter.add(buildSummary());
    }

    /**
     * Zero-based positions, unlike the one-based HashSet overload.
     */
    public void setSelection(int[] selectedIndicies) {
        for (int i = 0; i < checked.length; i++) {
            checked[i] = false;
        }

        for (int index : selectedIndicies) {
            if (index >= 0 && index < checked.length) {
                checked[index] = true;
            } else {
                throw new IllegalArgumentException("Index " + index
                        + " is out of bounds.");
            }
        }
        adapter.clear();
        adapter.add(buildSummary());
    }

    /**
     * Adds to the existing checks without clearing them and leaves the adapter's summary entry
     * unchanged.
     */
    public void setSelection(String[] selection) {
        for (String cell : selection) {
            for (int j = 0; j < items.length; ++j) {
                if (items[j].equals(cell)) {
                    checked[j] = true;
                }
            }
        }
    }
}
