// Stand-in for the chart library (see charts.Chart): the entry a tap selected; nothing is tapped
// on a chart that draws nothing, so it holds nothing.
package com.github.mikephil.charting.highlight;

public class Highlight {
}
