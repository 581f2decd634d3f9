// Stand-in for the chart library (see charts.Chart): the chart's description; e is its text.
package com.github.mikephil.charting.components;

public class Description {
    public String e = "";
}
