package com.zalrotec.trackE.Utils.Switch;

/**
 * Called when the user toggles a LabeledSwitch, with its new state.
 */
public interface OnToggledListener {
    void onSwitched(LabeledSwitch labeledSwitch, boolean isOn);
}
