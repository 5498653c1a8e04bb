// Stand-in for the elitetechno multi-select spinner library (not served): gets the whole item list
// after a choice; the chosen entries are those whose isSelected() is true.
package com.elitetechno.library.MultiSpinner;

import java.util.List;

public interface SpinnerListener {
    void onItemsSelected(List<KeyPairBoolData> items);
}
