/*
 * Shows a list of PreviewFile images as a horizontal, snapping pager that is built in code without
 * a layout file. onCreate reads the list from the launching intent and hands it to PreviewAdapter.
 * The adapter builds each page as an image above a caption and binds one PreviewFile per position.
 * Glide loads each image from its URL into the page's ImageView.
 */
package com.garlafen.riderapp.transport.ui.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.himangi.imagepreview.ImagePreviewActivity;
import com.himangi.imagepreview.PreviewFile;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pager over the images passed as a list of PreviewFile under
 * ImagePreviewActivity.IMAGE_LIST: one page per image, loaded from its URL, with its description
 * below when it has one. Back closes it.
 */
public class ImagePreview extends AppCompatActivity {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing intent or extra falls back to an empty list, so the pager shows no pages
        // instead of failing in the adapter.
        List<PreviewFile> images = null;
        if (getIntent() != null) {
            images = (List<PreviewFile>) getIntent().getSerializableExtra(ImagePreviewActivity.IMAGE_LIST);
        }
        if (images == null) {
            images = new ArrayList<>();
        }
        RecyclerView pager = new RecyclerView(this);
        pager.setBackgroundColor(Color.BLACK);
        pager.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The snap helper settles each fling on a single page, which turns the horizontal list
        // into a pager with one image per screen.
        new PagerSnapHelper().attachToRecyclerView(pager);
        pager.setAdapter(new PreviewAdapter(images));
        setContentView(pager, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private static class PreviewAdapter extends RecyclerView.Adapter<PreviewAdapter.PageHolder> {

        private final List<PreviewFile> images;

        PreviewAdapter(List<PreviewFile> images) {
            this.images = images;
        }

        @NonNull
        @Override
        public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout page = new LinearLayout(parent.getContext());
            page.setOrientation(LinearLayout.VERTICAL);
            // Pages match the RecyclerView's size, so exactly one page fills the screen at a time.
            page.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // A height of 0 with weight 1 gives the image all the vertical space that the caption
            // does not take.
            page.addView(imageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            TextView description = new TextView(parent.getContext());
            description.setTextColor(Color.WHITE);
            description.setGravity(Gravity.CENTER);
            // Converts 16 dp to pixels; at density 2.0 this is 32 px on each side.
            int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
            description.setPadding(padding, padding, padding, padding);
            page.addView(description, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new PageHolder(page, imageView, description);
        }

        @Override
        public void onBindViewHolder(@NonNull PageHolder holder, int position) {
            PreviewFile file = images.get(position);
            // Binding into a reused holder starts a new Glide load for that view, which replaces
            // the load for the page it showed before.
            Glide.with(holder.imageView).load(file.getImageURL()).into(holder.imageView);
            String text = file.getImageDescription();
            holder.description.setText(text);
            // Visibility is set on every bind because holders are reused: a caption hidden for one
            // page must reappear for the next. While the caption is hidden, the image gets the
            // full height.
            holder.description.setVisibility(text == null || text.isEmpty() ? android.view.View.GONE : android.view.View.VISIBLE);
        }

        @Override
        public int getItemCount() {
            return images.size();
        }

        static class PageHolder extends RecyclerView.ViewHolder {
            final ImageView imageView;
            final TextView description;

            PageHolder(LinearLayout page, ImageView imageView, TextView description) {
                super(page);
                this.imageView = imageView;
                this.description = description;
            }
        }
    }
}
