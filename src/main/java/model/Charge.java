package model;

import java.io.Serializable;
import java.util.Calendar;

/**
 * A selected year and month (the period of an allowance claim).
 */
public class Charge implements Serializable {

    private Calendar selected;

    public static Charge newInstance() {
        return new Charge();
    }

    /** The current year and month. */
    public Calendar getCurrent() {
        return Calendar.getInstance();
    }

    public void setSelected(Calendar selected) {
        this.selected = selected;
    }
}
