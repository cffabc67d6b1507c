/*
 * A relative layout that, when constructed from XML, inflates the custom progress-bar layout as
 * its own children and keeps a reference to the progress bar found inside it.
 */
package com.dalretix.bluelink.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.dalretix.bluelink.R;

public class ProgressLayout extends RelativeLayout {
    private ProgressBar progressBar;

    public ProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        View.inflate(getContext(), R.layout.layout_custom_progress_bar, this);
        // The lookup succeeds because inflate has just attached the layout to this view.
        progressBar = findViewById(R.id.progress_bar);
    }
}
