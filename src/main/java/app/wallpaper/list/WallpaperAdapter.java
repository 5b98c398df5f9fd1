/*
 * Supplies a RecyclerView with a fixed array of 22 wallpaper URLs. Each bound row has its URL
 * loaded by Glide behind a loading drawable and gets a WallpaperClickListener that remembers the
 * position. On a tap, that listener reads the array at the position and starts the wallpaper
 * screen from the constructor's activity.
 */
package app.wallpaper.list;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welnonex.ganpati.ganeshawallpaper.R;

public class WallpaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity activity;
    /**
     * Valid positions are 0 to 21. getItemCount reports this length, so the row count, the binding
     * and the click lookup stay in step.
     */
    public String[] imageUrls = {"https://wallpapercave.com/dwp1x/wp8358758.jpg", "https://wallpapercave.com/dwp1x/wp9767269.jpg", "https://wallpapercave.com/dwp1x/wp9767279.jpg", "https://wallpapercave.com/dwp1x/wp9497797.jpg", "https://wallpapercave.com/dwp1x/wp9767283.jpg", "https://wallpapercave.com/dwp1x/wp9767288.jpg", "https://wallpapercave.com/dwp1x/wp9767300.jpg", "https://wallpapercave.com/dwp1x/wp9767312.jpg", "https://wallpapercave.com/dwp1x/wp9767320.jpg", "https://wallpapercave.com/dwp1x/wp5881213.jpg", "https://wallpapercave.com/dwp1x/wp9767326.jpg", "https://wallpapercave.com/wp/wp9767327.jpg", "https://i.pinimg.com/564x/73/50/51/73505128a9010f25db6596d173489a5c.jpg", "https://i.pinimg.com/564x/a7/ee/27/a7ee27c36ec21d266881a7e3b6f60bb3.jpg", "https://i.pinimg.com/564x/97/41/7b/97417bcbd1fbfc64c6e340ff48bab2fd.jpg", "https://wallpapercave.com/dwp1x/wp9767331.jpg", "https://wallpapercave.com/dwp1x/wp9767333.jpg", "https://wallpapercave.com/dwp1x/wp9497795.jpg", "https://wallpapercave.com/dwp1x/wp9767350.jpg", "https://w0.peakpx.com/wallpaper/773/399/HD-wallpaper-bappa-ganesh-chaturthi-ganesha-ganpati-god-lord-mumbai-spiritual-spirituality-thumbnail.jpg", "https://wallpapercave.com/wp/wp9767326.jpg", "https://www.mumbailive.com/images/media/images/images_1567067738529_2019.jpg"};

    public static class ImageHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public ImageHolder(View itemView) {
            super(itemView);
            this.image = itemView.findViewById(R.id.list_item_image);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.imageUrls.length;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageHolder imageHolder = (ImageHolder) holder;
        // Loading is bound to the activity, so Glide can drop the request when the activity is
        // destroyed.
        Glide.with(this.activity).load(this.imageUrls[position]).placeholder(R.drawable.loading).into(imageHolder.image);
        // A fresh listener on each bind keeps a reused holder from opening the image of its
        // earlier position.
        imageHolder.itemView.setOnClickListener(new WallpaperClickListener(this, position));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same row layout as the other URL lists. The row is not attached here, because
        // RecyclerView adds it.
        View view = LayoutInflater.from(this.activity).inflate(R.layout.recycler_imgae_item, parent, false);
        return new ImageHolder(view);
    }

    public WallpaperAdapter(Activity activity) {
        this.activity = activity;
    }
}
