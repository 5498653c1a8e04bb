package com.zalrotec.trackE.Utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatSpinner;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A Spinner that lets the user tick several items in a dialog. The spinner shows the ticked
 * items joined by ", ". With hasNoneOption(true), item 0 is a "none" entry: ticking it clears
 * the others, and ticking another item clears it. OK reports the ticks to the listener; Cancel
 * or back restores them. Selections made in code do not call the listener.
 */
public class MultiSelectSpinner extends AppCompatSpinner implements DialogInterface.OnMultiChoiceClickListener {

    /**
     * Called after OK, first with the ticked positions, then with their texts.
     */
    public interface OnMultipleItemsSelectedListener {
        void selectedIndices(List<Integer> indices);

        void selectedStrings(List<String> strings);
    }

    private String[] items = new String[0];
    private boolean[] selection = new boolean[0];
    private boolean hasNone;
    private final ArrayAdapter<String> simpleAdapter;
    private OnMultipleItemsSelectedListener listener;

    public MultiSelectSpinner(Context context) {
        this(context, null);
    }

    public MultiSelectSpinner(Context context, AttributeSet attrs) {
        // Dialog mode: the spinner never opens its own drop-down; performClick opens the
        // multi-choice dialog instead.
        super(context, attrs, android.support.v7.appcompat.R.attr.spinnerStyle, android.widget.Spinner.MODE_DIALOG);
        simpleAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item);
        simpleAdapter.add("");
        super.setAdapter(simpleAdapter);
    }

    public void setListener(OnMultipleItemsSelectedListener listener) {
        this.listener = listener;
    }

    public void hasNoneOption(boolean hasNone) {
        this.hasNone = hasNone;
    }

    /**
     * Replaces the items; nothing is ticked afterwards.
     */
    public void setItems(List<String> list) {
        items = list.toArray(new String[0]);
        selection = new boolean[items.length];
        refreshText();
    }

    /**
     * Ticks exactly the given positions; positions out of range are skipped.
     */
    public void setSelection(int[] indices) {
        clearSelection();
        for (int index : indices) {
            if (index >= 0 && index < selection.length) {
                selection[index] = true;
            }
        }
        refreshText();
    }

    /**
     * Ticks exactly the items equal to the given texts. When none matches and there is a none
     * option, that option is ticked.
     */
    public void setSelection(List<String> strings) {
        clearSelection();
        boolean any = false;
        for (int i = 0; i < items.length; i++) {
            if (strings.contains(items[i])) {
                selection[i] = true;
                any = true;
            }
        }
        if (!any && hasNone && selection.length > 0) {
            selection[0] = true;
        }
        refreshText();
    }

    /**
     * Ticks only the item at index.
     */
    @Override
    public void setSelection(int index) {
        if (index < 0 || index >= selection.length) {
            return;
        }
        clearSelection();
        selection[index] = true;
        refreshText();
    }

    public List<Integer> getSelectedIndices() {
        List<Integer> indices = new ArrayList<>();
        for (int i = 0; i < selection.length; i++) {
            if (selection[i]) {
                indices.add(i);
            }
        }
        return indices;
    }

    public List<String> getSelectedStrings() {
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < selection.length; i++) {
            if (selection[i]) {
                strings.add(items[i]);
            }
        }
        return strings;
    }

    /**
     * Opens the multi-choice dialog, unless the spinner was made unclickable.
     */
    @Override
    public boolean performClick() {
        if (!isClickable()) {
            return false;
        }
        final boolean[] selectionAtStart = selection.clone();
        new AlertDialog.Builder(getContext())
                .setMultiChoiceItems(items, selection, this)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        refreshText();
                        if (listener != null) {
                            // Each list is read at its call, so a listener that changes the
                            // selection in selectedIndices gets the new texts.
                            listener.selectedIndices(getSelectedIndices());
                            listener.selectedStrings(getSelectedStrings());
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        System.arraycopy(selectionAtStart, 0, selection, 0, selection.length);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        System.arraycopy(selectionAtStart, 0, selection, 0, selection.length);
                    }
                })
                .show();
        return true;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        selection[which] = isChecked;
        if (hasNone && isChecked) {
            AlertDialog alertDialog = (AlertDialog) dialog;
            for (int i = 0; i < selection.length; i++) {
                // Ticking the none option clears every other item; ticking another clears it.
                if ((which == 0 && i != 0) || (which != 0 && i == 0)) {
                    selection[i] = false;
                    alertDialog.getListView().setItemChecked(i, false);
                }
            }
        }
    }

    private void clearSelection() {
        for (int i = 0; i < selection.length; i++) {
            selection[i] = false;
        }
    }

    private void refreshText() {
        simpleAdapter.clear();
        simpleAdapter.add(TextUtils.join(", ", getSelectedStrings()));
    }
}
