package model;

import java.io.Serializable;

/**
 * How an event series repeats; EventSeries holds one.
 */
public class Recurrence implements Serializable {
}
