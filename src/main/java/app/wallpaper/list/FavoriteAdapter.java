/*
 * Shows a caller-supplied list of image URLs. Each row loads its URL with Glide behind a loading
 * placeholder. A tap opens the preview screen through FavoriteClickListener, which starts it from
 * this adapter's context.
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

public class FavoriteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public ArrayList<String> urls;

    public class FavoriteHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public FavoriteHolder(View itemView) {
            super(itemView);
            this.image = itemView.findViewById(R.id.list_item_image);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        // The caller's list is held by reference, not copied. After changing it, the caller must
        // make a notify call before rows update.
        return this.urls.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FavoriteHolder favoriteHolder = (FavoriteHolder) holder;
        String url = this.urls.get(position);
        Glide.with(this.context).load(url).placeholder(R.drawable.loading).into(favoriteHolder.image);
        // A new listener is attached on every bind, so a recycled holder opens the URL it now
        // shows.
        favoriteHolder.image.setOnClickListener(new FavoriteClickListener(this, url));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_imgae_itemfav, parent, false);
        return new FavoriteHolder(view);
    }

    public FavoriteAdapter(Context context, ArrayList<String> urls) {
        this.context = context;
        this.urls = urls;
    }
}
