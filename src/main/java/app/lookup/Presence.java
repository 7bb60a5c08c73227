/*
 * Lists three presence levels and returns them as a new, modifiable list in declaration order.
 */
package app.lookup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public enum Presence {

    ABSENT, PRESENT, REQUIRED;

    public static List<Presence> getAll() {
        return new ArrayList<>(Arrays.asList(Presence.values()));
    }
}
