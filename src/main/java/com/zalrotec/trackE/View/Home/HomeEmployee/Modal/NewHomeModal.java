/*
 * Holds one home card: a title, a count and two colour values, all Strings, plus an int id.
 */
package com.zalrotec.trackE.View.Home.HomeEmployee.Modal;

import java.io.Serializable;

public class NewHomeModal implements Serializable {


    String TitleName;
    /**
     * Count is a String, so it is kept exactly as given; any numeric comparison needs parsing
     * first.
     */
    String Count;
    String CardColor;
    String RoundInsideColor;
    /**
     * The no-argument and four-argument constructors leave id at 0, so a card built that way
     * cannot be told apart from one given id 0.
     */
    int id;

    /**
     * Leaves every String null and id at 0 until the setters run.
     */
    public NewHomeModal() { }

    public NewHomeModal(String titleName, String count, String cardColor, String roundInsideColor) {
        TitleName = titleName;
        Count = count;
        CardColor = cardColor;
        RoundInsideColor = roundInsideColor;
    }

    public NewHomeModal(int ID, String titleName, String count, String cardColor, String roundInsideColor) {
        this.id = ID;
        this.TitleName = titleName;
        this.Count = count;
        this.CardColor = cardColor;
        this.RoundInsideColor = roundInsideColor;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitleName() {
        return TitleName;
    }

    public void setTitleName(String titleName) {
        TitleName = titleName;
    }

    public String getCount() {
        return Count;
    }

    public String getCardColor() {
        return CardColor;
    }

    public void setCardColor(String cardColor) {
        CardColor = cardColor;
    }

    public String getRoundInsideColor() {
        return RoundInsideColor;
    }

    public void setRoundInsideColor(String roundInsideColor) {
        RoundInsideColor = roundInsideColor;
    }

    public void setCount(String count) {
        Count = count;
    }


}
