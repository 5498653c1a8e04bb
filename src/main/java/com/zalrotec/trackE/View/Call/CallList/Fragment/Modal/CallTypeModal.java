package com.zalrotec.trackE.View.Call.CallList.Fragment.Modal;

import java.io.Serializable;

/**
 * One call row: the customer's name, address and mobile, and the call type. The getter keeps the
 * spelling getCallTyep that CallTypeAdapter and CallTypeFilter use.
 */
public class CallTypeModal implements Serializable {
    String Name;
    String Address;
    String Mobile;
    String CallType;

    public CallTypeModal(String name, String address, String mobile, String callType) {
        this.Name = name;
        this.Address = address;
        this.Mobile = mobile;
        this.CallType = callType;
    }

    public String getName() {
        return Name;
    }

    public String getAddress() {
        return Address;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getCallTyep() {
        return CallType;
    }
}
