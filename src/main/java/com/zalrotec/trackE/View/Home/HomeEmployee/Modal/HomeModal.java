/*
 * Pairs a text with either an int type code (one of the four constants) or a list of HomeSubModal
 * rows.
 */
package com.zalrotec.trackE.View.Home.HomeEmployee.Modal;

import java.io.Serializable;
import java.util.ArrayList;

public class HomeModal implements Serializable {
    private int mType;
    private String mText;

    public final static int VISIT = 0;
    public final static int VIEWALL = 1;
    public final static int LEAVE = 2;
    public final static int TASKNEW = 3;

    private ArrayList<HomeSubModal> homeSubModals;

    public HomeModal(int type, String text) {
        mType = type;
        mText = text;
    }

    /**
     * This constructor leaves mType at 0, which equals VISIT, while the first constructor leaves
     * homeSubModals null, so callers must know which form they hold.
     */
    public HomeModal(String text, ArrayList<HomeSubModal> homeSubModal) {
        this.mText = text;
        this.homeSubModals = homeSubModal;
    }

    public int getmType() {
        return mType;
    }

    public void setmType(int mType) {
        this.mType = mType;
    }

    public String getmText() {
        return mText;
    }

    public void setmText(String mText) {
        this.mText = mText;
    }

    public ArrayList<HomeSubModal> getHomeSubModals() {
        return homeSubModals;
    }

    public void setHomeSubModals(ArrayList<HomeSubModal> homeSubModals) {
        this.homeSubModals = homeSubModals;
    }
}
