// Stand-in for the chart library (see charts.Chart): line entries, with a second colour list B
// and a flag H kept as the app sets them.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineDataSet extends DataSet<Entry> {
    public List<Integer> B;
    public boolean H;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }
}
