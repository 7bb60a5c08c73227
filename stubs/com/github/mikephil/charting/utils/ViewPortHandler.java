package com.github.mikephil.charting.utils;

/**
 * Stand-in for MPAndroidChart's ViewPortHandler (the chart library is not served by the registry). The
 * project's value formatters only take it as a parameter; no member of it is called.
 */
public class ViewPortHandler {
}
