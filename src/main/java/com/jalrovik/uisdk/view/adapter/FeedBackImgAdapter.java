/*
 * Lists the attached image paths, followed by one add cell while fewer than MAX_COUNT are
 * attached. Cells are built in code as a grey 72 dp square holding a full-size ImageView and a
 * text mark; binding decides for each position whether the cell shows an image with a top-right
 * delete mark or a centred add sign. Taps go to the listener with the holder's current position.
 * The adapter reads the caller's list directly, so the caller must notify it after changing that
 * list.
 */
package com.jalrovik.uisdk.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalrovik.uisdk.utils.SizeConvert;

import java.io.File;
import java.util.List;

/**
 * Feedback images in a row, each with a delete mark, followed by an add cell while fewer than
 * MAX_COUNT images are attached.
 */
public class FeedBackImgAdapter extends RecyclerView.Adapter<FeedBackImgAdapter.ImgHolder> {

    public static final int MAX_COUNT = 4;

    private final Context context;
    private final List<String> imgUrls;
    private final OnFeedbackImgListener listener;

    public FeedBackImgAdapter(Context context, List<String> imgUrls, OnFeedbackImgListener listener) {
        this.context = context;
        this.imgUrls = imgUrls;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ImgHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Size and margin are converted from dp for each cell, e.g. 72 dp is 216 px at density 3.
        int size = SizeConvert.dp2px(context, 72);
        FrameLayout cell = new FrameLayout(context);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.rightMargin = SizeConvert.dp2px(context, 8);
        cell.setLayoutParams(params);
        return new ImgHolder(cell);
    }

    @Override
    public void onBindViewHolder(@NonNull ImgHolder holder, int position) {
        // Positions below the list size hold images; the one position after them is the add cell.
        if (position < imgUrls.size()) {
            holder.image.setVisibility(View.VISIBLE);
            holder.mark.setText("×");
            ((FrameLayout.LayoutParams) holder.mark.getLayoutParams()).gravity = Gravity.TOP | Gravity.END;
            // Paths are loaded by Glide as local files.
            Glide.with(context).load(new File(imgUrls.get(position))).into(holder.image);
            // Holders are recycled between the two kinds, so each branch resets what the other
            // sets: visibility, text, gravity and both click listeners; a recycled add cell would
            // otherwise keep its add action.
            holder.itemView.setOnClickListener(null);
            holder.mark.setOnClickListener(v -> {
                if (listener != null) {
                    // The position is read at tap time instead of being captured at bind time, so
                    // it stays right after items move; it is NO_POSITION (-1) if the holder was
                    // removed before the tap.
                    listener.onItemDelete(holder.getAdapterPosition());
                }
            });
        } else {
            holder.image.setVisibility(View.GONE);
            holder.mark.setText("+");
            ((FrameLayout.LayoutParams) holder.mark.getLayoutParams()).gravity = Gravity.CENTER;
            holder.mark.setOnClickListener(null);
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemPlus(holder.getAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // E.g. 2 images give 3 items (2 plus the add cell); 4 images give exactly 4 and no add
        // cell.
        return imgUrls.size() < MAX_COUNT ? imgUrls.size() + 1 : imgUrls.size();
    }

    /**
     * The mark is added after the image, so it is drawn on top of it.
     */
    static class ImgHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView mark;

        ImgHolder(FrameLayout cell) {
            super(cell);
            cell.setBackgroundColor(Color.LTGRAY);
            image = new ImageView(cell.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mark = new TextView(cell.getContext());
            // setTextSize takes sp, while the padding is in raw px, not dp.
            mark.setTextSize(18);
            mark.setPadding(8, 0, 8, 0);
            cell.addView(mark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
