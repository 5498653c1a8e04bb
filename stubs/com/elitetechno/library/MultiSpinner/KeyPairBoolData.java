// Stand-in for the elitetechno multi-select spinner library (not served): one choosable entry,
// an id, a name and whether it is selected.
package com.elitetechno.library.MultiSpinner;

public class KeyPairBoolData {
    private long id;
    private String name;
    private boolean selected;

    public KeyPairBoolData() {
    }

    public KeyPairBoolData(long id, String name, boolean selected) {
        this.id = id;
        this.name = name;
        this.selected = selected;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
