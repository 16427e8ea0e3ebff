/*
 * RecyclerView adapter that loads each slot's image file through Picasso and reports taps to
 * VideoEditorActivity's listener; the number of slots is given separately from the path array.
 */
package com.torbetec.vidstatus.videostatus.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.torbetec.vidstatus.videostatus.R;
import com.torbetec.vidstatus.videostatus.activity.VideoEditorActivity;

import java.io.File;

/**
 * Shows the template's images; a tap hands the view and its slot to the listener.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageHolder> {
    private final Activity activity;
    /**
     * The item count is taken as given rather than from paths.length, so paths must hold at least
     * count entries or binding throws.
     */
    private final int count;
    private final String[] paths;
    private final VideoEditorActivity.ImageClickListener listener;

    public ImageAdapter(Activity activity, int count, String[] paths, VideoEditorActivity.ImageClickListener listener) {
        this.activity = activity;
        this.count = count;
        this.paths = paths;
        this.listener = listener;
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        return new ImageHolder(LayoutInflater.from(activity).inflate(R.layout.item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, int position) {
        // fit() waits until the view is measured, and centerCrop fills the slot by trimming the
        // longer side.
        Picasso.get().load(new File(paths[position])).fit().centerCrop().into(holder.image);
        // The position is read at click time rather than captured at bind, so it follows later
        // moves; it is -1 (NO_POSITION) if the item is gone.
        holder.itemView.setOnClickListener(view -> listener.onItemClick(view, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return count;
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ImageHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
        }
    }
}
