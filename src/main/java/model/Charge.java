package model;

import java.io.Serializable;
import java.util.Calendar;

/**
 * A selected year and month (the period of an allowance claim).
 */
public class Charge implements Serializable {

    /**
     * The Calendar is held by reference and not copied, so changing it later changes the month and
     * year returned.
     */
    private Calendar selected;

    public static Charge newInstance() {
        return new Charge();
    }

    /** The current year and month. */
    public Calendar getCurrent() {
        // A new Calendar is made on each call, so it reads the current time afresh and callers may
        // change it freely.
        return Calendar.getInstance();
    }

    public void setSelected(Calendar selected) {
        this.selected = selected;
    }

    /** The current year and month, selected. */
    public static Charge current() {
        Charge charge = new Charge();
        charge.setSelected(charge.getCurrent());
        return charge;
    }

    /** The selected month, 1 to 12. */
    public Integer getMonth() {
        // Calendar.MONTH counts from 0, so January gives 1. Both getters return null when nothing
        // is selected.
        return selected == null ? null : selected.get(Calendar.MONTH) + 1;
    }

    public Integer getYear() {
        return selected == null ? null : selected.get(Calendar.YEAR);
    }
}
