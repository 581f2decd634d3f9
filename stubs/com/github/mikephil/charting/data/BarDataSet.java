// Stand-in for the chart library (see charts.Chart): bar entries with the labels of their stacks.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {
    public String[] z = new String[0];

    public BarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
    }
}
