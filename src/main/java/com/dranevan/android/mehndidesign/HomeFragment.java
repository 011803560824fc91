/*
 * Builds the home screen in code, with no layout file. For each offline hand group from
 * OfflineImageRepositoryImpl it adds a header and a row of up to three thumbnails, all inside one
 * scroll view. Each thumbnail opens the design view on the offline hand drawables at that design's
 * position, along with the total count of offline hand designs.
 */
package com.dranevan.android.mehndidesign;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dranevan.android.mehndidesign.data.Constant;
import com.dranevan.android.mehndidesign.model.DrawbleImageItem;
import com.dranevan.android.mehndidesign.repository.OfflineImageRepositoryImpl;

/**
 * Home screen: the program's offline hand design groups, each a header and its first designs as
 * thumbnails. A tap opens that design in the design view.
 */
public class HomeFragment extends Fragment {
    private static final int THUMBS_PER_GROUP = 3;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Context context = getContext();
        OfflineImageRepositoryImpl offlineImageRepository = new OfflineImageRepositoryImpl();
        final int total = offlineImageRepository.getTotalOfflineHandImage();
        // Thumbnail height of 120 dp in pixels; on a screen of density 2.0 this is 240.
        int size = (int) (120 * getResources().getDisplayMetrics().density);

        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        for (DrawbleImageItem group : offlineImageRepository.getOfflineHandImage()) {
            TextView header = new TextView(context);
            header.setText(group.getHeader());
            header.setTextSize(18);
            header.setPadding(16, 24, 16, 8);
            list.addView(header);

            LinearLayout row = new LinearLayout(context);
            int first = group.getImages().getFirst();
            // Stops at three thumbnails or at the group's last number, whichever comes first: a
            // group numbered 10 to 11 shows 10 and 11, and a group from 4 to 20 shows 4, 5 and 6.
            for (int number = first; number < first + THUMBS_PER_GROUP && number <= group.getImages().getLast(); number++) {
                ImageView image = new ImageView(context);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setImageResource(getResources().getIdentifier("smhand_" + number, "drawable", context.getPackageName()));
                // Drawables are numbered from 1 while the design view counts from 0, so smhand_1
                // opens at position 0.
                final int position = number - 1;
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        IntentHelper.openDesignView(context, Constant.HAND, "drawble", position + "", total + "", "", false);
                    }
                });
                // Width 0 with weight 1 gives each thumbnail an equal share of the row, so a group
                // with fewer than three thumbnails fills the width with larger ones.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, size, 1);
                params.setMargins(4, 4, 4, 4);
                row.addView(image, params);
            }
            list.addView(row);
        }

        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(list);
        return scrollView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume because the fragments share ActivityMain's toolbar title.
        ActivityMain.titleToolbar.setText(R.string.app_name);
    }

}
