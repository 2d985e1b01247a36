/*
 * Shows and hides a details panel when a header view is tapped, fading it in or out over 300 ms.
 * isExpanded records which state the panel was last put in.
 */
package com.example.luxsmart.GW_Class;

import android.view.View;
import android.widget.LinearLayout;

import com.example.luxsmart.R;

public class GW_ExpandableItemAdapter {

    private View headerLayout;
    private LinearLayout expandableDetails;
    /**
     * Starts false, so the first tap expands the panel. The panel is assumed to begin hidden.
     */
    private boolean isExpanded = false;

    private void setupExpandableItem(View view) {
        LinearLayout headerLayout = view.findViewById(R.id.linear_details);
        expandableDetails = view.findViewById(R.id.expandable_details);

        headerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleExpansion();
            }
        });
    }

    private void toggleExpansion() {
        if (isExpanded) {
            collapse();
        } else {
            expand();
        }
        isExpanded = !isExpanded;
    }

    private void expand() {
        expandableDetails.setVisibility(View.VISIBLE);
        expandableDetails.animate()
                .alpha(1.0f)
                .setDuration(300)
                .start();
    }

    private void collapse() {
        expandableDetails.animate()
                .alpha(0.0f)
                .setDuration(300)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        // The panel is set to GONE only after the fade ends, so it keeps its
                        // layout space while fading out.
                        expandableDetails.setVisibility(View.GONE);
                    }
                })
                .start();
    }
}
