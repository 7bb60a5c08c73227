/*
 * Keeps a running double total: each addAmounts call adds the result of ArrayUtil.sumAmounts for
 * the constructor's array and that call's inputs. The static extractValues helper unwraps a list
 * of ValueItem into their values.
 */
package app.menu;

import java.util.ArrayList;
import java.util.List;

import util.ArrayUtil;
import item.ValueItem;

public class AmountAccumulator {

    private double total = 0.0;
    private String[] values;

    /**
     * A null list gives a new empty list rather than null.
     */
    public static <T> List<T> extractValues(List<ValueItem<T>> items) {
        List<T> output = new ArrayList<>();
        if (items != null) {
            for (ValueItem<T> item : items) {
                output.add(item.getValue());
            }
        }
        return output;
    }

    public AmountAccumulator(String[] values) {
        this.values = values;
    }

    public double getTotal() {
        return total;
    }

    public void addAmounts(String... input) {
        total += ArrayUtil.sumAmounts(values, input);
    }
}
