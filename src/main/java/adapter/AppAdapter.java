/*
 * Fills a RecyclerView from a list of DataItem apps. onCreateViewHolder inflates one cell layout,
 * and AppViewHolder caches its icon and name views. onBindViewHolder then fills each cell from the
 * item at its position, loads the icon through Glide and sends taps to clickListener with that
 * item. The adapter keeps the caller's list itself, not a copy, so the caller must notify the
 * adapter after changing it.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.model.DataItem;
import app.res.Id;
import app.res.Layout;

/** A grid of apps: each cell shows an app's icon and name, in textColor, and a tap opens it. */
public class AppAdapter extends RecyclerView.Adapter<AppAdapter.AppViewHolder> {

    public interface OnAppClickListener {
        void onAppClicked(DataItem app);
    }

    /** What the host of the grid listens to besides taps. */
    public interface OnAdapterEventListener {
    }

    private final Context context;
    private final ArrayList<DataItem> apps;
    private final OnAppClickListener clickListener;
    private final int textColor;

    public AppAdapter(Context context, ArrayList<DataItem> apps, OnAppClickListener clickListener, int textColor,
                      OnAdapterEventListener eventListener) {
        this.context = context;
        this.apps = apps;
        this.clickListener = clickListener;
        this.textColor = textColor;
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToParent false gives the cell layout params from the
        // RecyclerView but leaves adding the cell to the RecyclerView, which requires this.
        return new AppViewHolder(LayoutInflater.from(context).inflate(Layout.layout_item_app, parent, false));
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        DataItem app = apps.get(position);
        holder.name.setText(app.getName());
        holder.name.setTextColor(textColor);
        Glide.with(context).load(app.getIcon()).into(holder.icon);
        // The listener is set again on every bind, so a recycled cell reports the item it shows
        // now, not one it showed before.
        holder.itemView.setOnClickListener(v -> clickListener.onAppClicked(app));
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    public static class AppViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        AppViewHolder(View view) {
            super(view);
            icon = view.findViewById(Id.imgAppIcon);
            name = view.findViewById(Id.txtAppName);
        }
    }
}
