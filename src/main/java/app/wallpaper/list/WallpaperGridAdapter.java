/*
 * Feeds a RecyclerView grid from an array of image URLs. Every cell is inflated from one shared
 * item layout, and Glide loads the URL at that position into the cell's ImageView with a loading
 * placeholder. Taps go to a WallpaperGridClickListener made with this adapter and the position.
 * One array serves both the item count and the per-cell lookup, so cell n always shows
 * imageUrls[n].
 */
package app.wallpaper.list;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonex.ganpati.ganeshawallpaper.R;

public class WallpaperGridAdapter extends RecyclerView.Adapter<WallpaperGridAdapter.WallpaperViewHolder> {
    /**
     * Not final. If another array is assigned, the adapter must be notified so bound positions
     * stay within the new length.
     */
    public String[] imageUrls = {"https://1.bp.blogspot.com/-4ijEACSd1_U/YMWMy2V7LWI/AAAAAAAADZg/BfNbkFgkGtIW9LUhIEaBqBDbRIq9a1tfQCLcBGAsYHQ/s800/lord-ganesha-wallpaper%2B%25282%2529.png",
            "https://cutewallpaper.org/21/ganpati-wallpaper/Lord-Ganesha-HD-Wallpapers,-You-must-download-few-of-them-.jpg",
            "https://w0.peakpx.com/wallpaper/888/521/HD-wallpaper-ganpati-bappa-bappa-morya-ganesha.jpg",
            "https://w0.peakpx.com/wallpaper/294/331/HD-wallpaper-ganpati-bappa-black-crown.jpg",
            "https://www.bhaktiphotos.com/wp-content/uploads/2018/04/Gajanan-Lord-Ganesha-Chaturthi-Wallpaper.jpg",
            "https://wallpaperaccess.com/full/7088455.jpg",
            "https://i.pinimg.com/564x/bb/18/1a/bb181adda8eaab1fc2f15bfa62562ac9.jpg",
            "https://i.pinimg.com/564x/b2/ae/8f/b2ae8fa3805e742b0bd6a0da87535896.jpg",
            "https://i.pinimg.com/564x/bc/8e/43/bc8e435c750bc1ff936d44b120055779.jpg",
            "https://i.pinimg.com/564x/49/d2/5c/49d25c2e20485c539aa56a46f15a4479.jpg",
            "https://i.pinimg.com/564x/7c/00/11/7c001147e1cd14f00a8d90734e3489d6.jpg",
            "https://i.pinimg.com/564x/37/be/0b/37be0b2d07dfc5584ea1b8e9d0b286c0.jpg",
            "https://i.pinimg.com/564x/21/64/0f/21640f08cb1aecac95575b0add8e6a7a.jpg",
            "https://i.pinimg.com/750x/2c/1e/40/2c1e409de81629d4e92f845309f75d0f.jpg",
            "https://i.pinimg.com/564x/f8/49/45/f849455f7e7ec3124784ed613011d954.jpg",
            "https://i.pinimg.com/736x/a2/7e/16/a27e16cfd3d659bae7a2aca51386fb4a.jpg",
            "https://storage.needpix.com/rsynced_images/shree-ganesh-3599142_1280.jpg",
            "https://i.pinimg.com/236x/d6/71/f3/d671f3b90d1f74081e6d9d473accb91b.jpg",
            "https://i.pinimg.com/originals/6d/31/ac/6d31ac6beb71b32f9dfa75bb2a92f073.jpg",
            "https://wallpapercave.com/wp/wp9480336.jpg",
            "https://c0.wallpaperflare.com/preview/409/755/699/india-god-lord-religion.jpg",
            "https://indianetzone.files.wordpress.com/2019/02/ggg.jpg"
    };
    /**
     * Context for inflation and for Glide, whose requests then follow this activity's lifecycle.
     */
    public Activity activity;

    public WallpaperGridAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public WallpaperViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; the parent only
        // supplies layout params.
        View view = LayoutInflater.from(activity).inflate(R.layout.recycler_imgae_item,viewGroup,false);
        return new WallpaperViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WallpaperViewHolder holder, int position) {
        // Called again whenever a holder is reused. into() replaces the holder's previous request,
        // and the placeholder shows until the new image arrives.
        com.bumptech.glide.Glide.with(activity)
                .load(imageUrls[position]).placeholder(R.drawable.loading)
                .into(holder.imageView);
        // Set on each bind, not once in onCreateViewHolder, because the position a holder shows
        // changes as it is recycled.
        holder.itemView.setOnClickListener(new WallpaperGridClickListener(this,position));
    }

    @Override
    public int getItemCount() {
        return imageUrls.length;
    }

    public static class WallpaperViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public WallpaperViewHolder(@NonNull View itemView) {
            super(itemView);
            // Cached here so binding skips a view lookup per cell.
            imageView = itemView.findViewById(R.id.list_item_image);
        }
    }
}
