/*
 * Lists NamedFlag items, loading each URL with Glide and using the premium flag to show or hide a
 * crown overlay on the row. Taps go through TrendingClickListener, which receives the URL and the
 * flag. The item list sits in a static field that the constructor overwrites, so every
 * TrendingAdapter reads the list from the most recent construction.
 */
package app.wallpaper.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welnonex.ganpati.ganeshawallpaper.R;

import java.util.ArrayList;

import app.ui.NamedFlag;

public class TrendingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * Shared by all instances and read directly by getItemCount and binding, so a constructor must
     * set it before the first layout.
     */
    public static ArrayList<NamedFlag> items;

    public class CrownHolder extends RecyclerView.ViewHolder {
        public ImageView crownImage;
        public ImageView image;

        public CrownHolder(View itemView) {
            super(itemView);
            this.image = itemView.findViewById(R.id.list_item_imageT);
            this.crownImage = itemView.findViewById(R.id.crownimg);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CrownHolder crownHolder = (CrownHolder) holder;
        // Each item's premium flag decides whether the crown shows and is passed on with the
        // click.
        String url = items.get(position).url;
        Boolean crowned = items.get(position).premium;
        Glide.with(this.context).load(items.get(position).url).placeholder(R.drawable.loading).into(crownHolder.image);
        // Visibility is set on every bind so a recycled row does not keep the previous row's crown.
        crownHolder.crownImage.setVisibility(items.get(position).premium ? View.VISIBLE : View.GONE);
        // The click is attached to the image, not the whole row.
        crownHolder.image.setOnClickListener(new TrendingClickListener(this, url, crowned));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the crown row layout, whose image and crown views the holder finds by id.
        View view = LayoutInflater.from(this.context).inflate(R.layout.recycler_imgae_itemcrown, parent, false);
        return new CrownHolder(view);
    }

    public TrendingAdapter(Context context, ArrayList<NamedFlag> items) {
        this.context = context;
        TrendingAdapter.items = items;
    }
}
