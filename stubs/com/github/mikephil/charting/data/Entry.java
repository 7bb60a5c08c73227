package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart's Entry (the chart library is not served by the registry). The
 * project's value formatters only take it as a parameter; no member of it is called.
 */
public class Entry {
}
