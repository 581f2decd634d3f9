// Stand-in for the chart library (see charts.Chart): the data of a bar chart; j is the bar width.
// Nothing is drawn, so a(), which brings the chart's range up to date, has nothing to do.
package com.github.mikephil.charting.data;

public class BarData extends ChartData<BarDataSet> {
    public float j = 0.85f;

    public BarData(BarDataSet... dataSets) {
        super(dataSets);
    }

    public void a() {
    }
}
