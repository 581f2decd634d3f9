// Stand-in for the chart library (see charts.Chart): a list of entries (the label is not shown);
// n0 sets one colour for all of them, and a holds the colours.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> {
    private final List<T> entries;
    public List<Integer> a = new ArrayList<>();

    public DataSet(List<T> entries, String label) {
        this.entries = entries;
    }

    public List<T> getEntries() {
        return entries;
    }

    public void n0(int color) {
        a = new ArrayList<>();
        a.add(color);
    }
}
