// Stand-in for the chart library (see charts.Chart): the x axis keeps the settings the app sets
// under these names, and its value formatter in e.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class XAxis {
    public int m;
    public int z;
    public ValueFormatter e;
}
