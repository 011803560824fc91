/*
 * Builds a three-column grid of saved, favourite or camera designs in code, read through
 * InternalFileProvider from the lower-case folder of the chosen category. When created, the view
 * is only an empty list in a scroll view; onResume clears and refills it. Each tile passes its
 * index and the list size to IntentHelper.openDesignView with the "file" source. Seven images make
 * rows of 3, 3 and 1, and two empty views pad the last row.
 */
package com.dranevan.android.mehndidesign;

import android.content.Context;
import android.graphics.BitmapFactory;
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
import com.dranevan.android.mehndidesign.data.Messages;
import com.dranevan.android.mehndidesign.provider.InternalFileProvider;

import java.io.File;
import java.util.List;

/**
 * The saved (selectedTab 0), favourite (1) or camera (2) designs from the app's storage, three to
 * a row. The tab is taken once, when the fragment is created, as its callers write it just before;
 * the list is read again on every resume, so a photo just taken shows on return. A tap opens that
 * design in the design view.
 */
public class SavedDesignsFragment extends Fragment {
    private static final int COLUMNS = 3;
    /**
     * Created in onCreateView and filled in onResume, which runs after it.
     */
    private LinearLayout list;
    private int selectedTab;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A tab never written reads as 0, the saved designs.
        selectedTab = PrefsHelper.getInt(getContext(), "selectedTab");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        ScrollView scrollView = new ScrollView(getContext());
        scrollView.addView(list);
        return scrollView;
    }

    @Override
    public void onResume() {
        super.onResume();
        final Context context = getContext();
        // Any value other than 1 or 2 shows the saved designs.
        final String category = selectedTab == 1 ? Constant.FAVOURITE : selectedTab == 2 ? Constant.CAMERA : Constant.SAVED;
        ActivityMain.titleToolbar.setText(category + " Designs");

        final List<File> images = InternalFileProvider.Companion.getAllImages(context, category.toLowerCase());
        // Cleared first, since onResume runs on every return and would otherwise add the grid
        // again.
        list.removeAllViews();
        if (images.isEmpty()) {
            TextView empty = new TextView(context);
            empty.setText(Messages.NO_DESIGN_FOUND);
            empty.setPadding(16, 48, 16, 16);
            list.addView(empty);
            return;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes at a quarter of the width and height, a sixteenth of the pixels, to keep
        // thumbnail memory small.
        options.inSampleSize = 4;
        int size = (int) (120 * getResources().getDisplayMetrics().density);
        LinearLayout row = null;
        for (int i = 0; i < images.size(); i++) {
            // A new row starts at indexes 0, 3, 6 and so on, so row is always set before its first
            // use.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(context);
                list.addView(row);
            }
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setImageBitmap(BitmapFactory.decodeFile(images.get(i).getAbsolutePath(), options));
            // Captured per tile, as the listener needs a final value; the viewer counts the folder
            // again when it opens.
            final int position = i;
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IntentHelper.openDesignView(context, category, "file", position + "", images.size() + "", "", false);
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, size, 1);
            params.setMargins(4, 4, 4, 4);
            row.addView(image, params);
        }
        // Fills the last row, so its images keep the width of a column.
        for (int i = images.size() % COLUMNS; i > 0 && i < COLUMNS; i++)
            row.addView(new View(context), new LinearLayout.LayoutParams(0, size, 1));
    }

}
