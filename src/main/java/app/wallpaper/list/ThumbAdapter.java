/*
 * Feeds a RecyclerView from its own fixed array of 17 image URLs, using the same row layout and
 * wallpaper screen as the gallery list. onCreateViewHolder inflates a row from the activity.
 * onBindViewHolder loads the URL for the position with Glide behind a loading placeholder and sets
 * a ThumbClickListener, which reads the array again when tapped. The constructor's activity is
 * used for inflating, loading and starting the next screen.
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

public class ThumbAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity activity;
    /**
     * Indices run from 0 to 16. The array length is the item count, and both binding and clicks
     * index the array by position.
     */
    public String[] imageUrls = {"https://im.rediff.com/news/2017/aug/21ganesh1.jpg?w=670&h=900", "https://live.staticflickr.com/2499/3849720093_36a12c2aef_b.jpg", "https://i0.wp.com/hindupad.com/wp-content/uploads/2013/09/Lalbaugcha-Raja-2013.jpg?fit=540%2C720&ssl=1", "https://wi.wallpapertip.com/wsimgs/11-117354_1-lalbagh-cha-raja.jpg", "https://gumlet.assettype.com/nationalherald%2F2020-07%2F5bb7408a-7f57-4b4b-9dbf-a5878f8d1bc6%2FLalbaugcha_Raja.jpg?rect=0%2C0%2C1200%2C1199&format=auto", "https://mobcup.b-cdn.net/images/wt/2135aba5eb92ca9e08bf282e5b5b5fbf.jpg", "https://mobcup.b-cdn.net/images/wt/57d45cb5609f08aa8f42af8ebc0bf6c8.jpg", "https://wallpapercave.com/wp/wp8400090.jpg", "https://i.pinimg.com/564x/5c/29/b3/5c29b300d28ceccfed5c278ed8f1769a.jpg", "https://i.pinimg.com/564x/71/dd/c1/71ddc1a3574c1adbb8dcd7cda9163373.jpg", "https://i.pinimg.com/564x/3c/71/d5/3c71d571c4e76661fe064e4a0169ed6b.jpg", "https://www.hindugodwallpaper.com/images/gods/zoom/1116_lalbaugcha-raja-wallpaper-10.jpg", "https://www.mumbailive.com/images/media/images/images_1567435595654_lalbaug.jpg", "https://i.pinimg.com/originals/3b/f2/1c/3bf21c0b05925d76684ad479ab407077.jpg", "https://assets.cntraveller.in/photos/60ba1372a1a415b43b10b996/master/w_1600%2Cc_limit/Lalbaugcha-Raja-Mumbai-2.jpg", "https://i.pinimg.com/564x/97/da/74/97da748bfee7dcb5b07a7fb8ea28f929.jpg", "https://i.pinimg.com/564x/11/ef/75/11ef75b36b7f5d441bd87e7eb38db03b.jpg"};

    public static class ThumbHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public ThumbHolder(View itemView) {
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
        ThumbHolder thumbHolder = (ThumbHolder) holder;
        Glide.with(this.activity).load(this.imageUrls[position]).placeholder(R.drawable.loading).into(thumbHolder.image);
        // The click target is the whole row view, not just the image, and the listener is replaced
        // on each bind.
        thumbHolder.itemView.setOnClickListener(new ThumbClickListener(this, position));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The activity supplies the inflater. attachToRoot is false because RecyclerView adds the
        // row itself.
        View view = LayoutInflater.from(this.activity).inflate(R.layout.recycler_imgae_item, parent, false);
        return new ThumbHolder(view);
    }

    public ThumbAdapter(Activity activity) {
        this.activity = activity;
    }
}
