// Stand-in for the elitetechno multi-select spinner library (not served): a Spinner over the items'
// names, after a first "Select" row that stands for no choice. It starts on the item flagged
// selected (or on the one at setItems' position when that is >= 0), else on "Select". Choosing an
// item (by the user or setSelection(index + 1)) marks it selected and the others not, then calls
// the listener with the whole list; choosing "Select" (setSelection(0)) unselects all quietly.
package com.elitetechno.library.MultiSpinner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

public class SingleSpinnerSearch extends Spinner {
    public static final String HINT = "Select";

    private List<KeyPairBoolData> items = new ArrayList<>();
    private SpinnerListener listener;
    private int shownPosition = -1;

    public SingleSpinnerSearch(Context context) {
        this(context, null);
    }

    public SingleSpinnerSearch(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                choose(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    public void setItems(List<KeyPairBoolData> items, int position, SpinnerListener listener) {
        this.items = items;
        this.listener = listener;
        if (position >= 0 && position < items.size()) {
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setSelected(i == position);
            }
        }
        List<String> names = new ArrayList<>();
        names.add(HINT);
        int start = 0;
        for (int i = 0; i < items.size(); i++) {
            names.add(items.get(i).getName());
            if (start == 0 && items.get(i).isSelected()) {
                start = i + 1;
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        shownPosition = start;
        setAdapter(adapter);
        super.setSelection(start);
    }

    private void choose(int position) {
        if (position == shownPosition) {
            return;
        }
        shownPosition = position;
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setSelected(i == position - 1);
        }
        if (position > 0 && listener != null) {
            listener.onItemsSelected(items);
        }
    }
}
