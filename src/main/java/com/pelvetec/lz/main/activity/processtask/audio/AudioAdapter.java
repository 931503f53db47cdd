/*
 * RecyclerView adapter that inflates one audio item layout per recording path and reports taps on
 * an item's container to a click listener. The row count comes from the path list but is capped at
 * maxCount. Binding only attaches the click handler; the playing and duration views are found but
 * never filled here.
 */
package com.pelvetec.lz.main.activity.processtask.audio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 音频的adapter
 */

public class AudioAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater  inflater;
    protected List<String> paths=new ArrayList<>();
    /**
     * Upper limit on rows shown; getItemCount returns the smaller of this and the path count, so
     * 12 paths give 9 rows.
     */
    private int maxCount=9;

    public AudioAdapter(Context context) {
       this.context=context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {

        if (paths.size()>maxCount)
            return maxCount;
        return paths.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public interface OnItemClickListener {

        void onItemClick(int position, ViewHolder holder);

    }

    /**
     * Protected, so it is set from a subclass or same-package code; while it is null, taps do
     * nothing.
     */
    protected OnItemClickListener listener;
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAudioViewHolder(parent, viewType);
    }

    public ViewHolder createAudioViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.road_audio_image, parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    /**
     * The click reports the position captured when the row was bound, together with its holder.
     */
    public void bindViewHolder(final ViewHolder holder,final int position) {


        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {

                    listener.onItemClick(position, holder);
                }
            }
        });
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView playingView;

        public TextView durationView;

        public FrameLayout container;

        ViewHolder(View view) {
            super(view);
            playingView = view.findViewById(R.id.audio_playing_animation);
            durationView = view.findViewById(R.id.audio_duration);
            container = view.findViewById(R.id.audio_container);
        }
    }
}
