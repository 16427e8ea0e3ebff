// Stand-in for PercentageChartView (not served): a view that keeps its progress.
package com.ramijemli.percentagechartview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PercentageChartView extends View {
    private float progress;

    public PercentageChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the progress, in percent. */
    public void setProgress(float progress, boolean animate) {
        this.progress = progress;
        invalidate();
    }

    public float getProgress() {
        return progress;
    }
}
