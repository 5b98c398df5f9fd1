/*
 * Feeds a RecyclerView grid from an array of image URLs and opens the tapped image. Every cell is
 * inflated from one shared item layout, and Glide loads imageUrls[position] into the cell with a
 * loading placeholder. A PhotoClickListener holding this adapter and the position starts
 * SetWallpaper with that URL. The listener reads imageUrls and activity through the adapter at
 * click time, so both fields must stay set for as long as cells can be tapped.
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

public class PhotoGridAdapter extends RecyclerView.Adapter<PhotoGridAdapter.PhotoViewHolder> {
    /**
     * Not final, so it can be replaced. getItemCount and bind both read the current array, so
     * after replacing it the adapter has to be notified so the RecyclerView asks for no position
     * past the new length. Entries need not be distinct: a URL listed twice gives two cells that
     * open the same image.
     */
    public String[] imageUrls = {"https://i.pinimg.com/originals/53/a1/86/53a18604776096f93c2500205c4ea8ba.jpg",
            "https://i.pinimg.com/736x/5a/7b/2a/5a7b2ab08752b9b9d07849b2cf5e73d4.jpg",
            "https://i.pinimg.com/736x/39/7f/23/397f239947c752ec94fd1171fb11ac55.jpg",
            "https://i.pinimg.com/736x/77/21/3f/77213f2ac0bb8e7974c3e4e4ca7ae143.jpg",
            "https://i.pinimg.com/564x/9c/7f/3b/9c7f3b5a273c08c2144935e60e7691ea.jpg",
            "https://i.pinimg.com/736x/7d/1b/d3/7d1bd361596edb22df3141604736dd54.jpg",
            "https://i.pinimg.com/236x/7b/93/47/7b9347961462855978959e9a76214b76.jpg",
            "https://i.pinimg.com/originals/cd/ae/0b/cdae0b67883fc4a10dd4091a71b6a4c8.jpg",
            "https://i.pinimg.com/originals/ff/f7/80/fff780e942d5a6690ac0fba090e05ebf.jpg",
            "https://1.bp.blogspot.com/-BDGBeukksDY/YMWMvnGUnwI/AAAAAAAADY4/vqlTC013qwkAZAMMl6zmh3FED-9cheGVgCLcBGAsYHQ/s1350/lord-ganesha-wallpaper%2B%252812%2529.jpeg",
            "https://wallpaperaccess.com/full/2060219.jpg",
            "https://hindutrend.com/wp-content/uploads/2020/01/ganesh-images-download-2020.jpg",
            "https://w0.peakpx.com/wallpaper/1011/507/HD-wallpaper-ganesh-ganesha-ganpati-god-india-lord-shri-ganesh.jpg",
            "https://lordganeshaimages.in/wp-content/uploads/2021/10/Free-Ganpati-Wallpaper-for-Status.jpg",
            "https://hindutrend.com/wp-content/uploads/2020/01/ganesh-images-download-2020.jpg",
            "https://i.pinimg.com/originals/af/e9/da/afe9da120833f88e98346a041ec4ca5a.jpg",
            "https://1.bp.blogspot.com/-ugT9fRqs74A/XWI3rMJUdiI/AAAAAAABLEI/cf3Zl833oQY22c9acE1DCPlc6FmvHkJegCLcBGAs/s1600/ganesh%2Bji%2Bimages%2B%252817%2529.jpg",
            "https://i.pinimg.com/originals/7b/e3/a0/7be3a0d8a2c7b398464b98b9992e3a19.jpg",
            "https://i.pinimg.com/originals/8a/58/5a/8a585acd56e971a8e0c9960da053b493.jpg",
            "https://i.pinimg.com/736x/54/d2/0a/54d20a85bb567ab81a718a1b04b8d9b3.jpg",
            "https://i.pinimg.com/736x/43/9b/9c/439b9c81eb014208ad99e0f0f4ccb540.jpg",
            "https://i.pinimg.com/736x/6e/5f/19/6e5f194f77b6e86920ce8f92adf0b521.jpg",
            "https://i.pinimg.com/736x/f8/ba/97/f8ba976b1d8b8db62514e6948bbacb5d.jpg",
            "https://i.pinimg.com/474x/63/2f/f5/632ff5b622b44d27632406b9e6f24e8b.jpg",
            "https://www.bhagwanjiphotos.com/wp-content/uploads/2021/06/Ganpati-Bappa-Images-Latest-Hd-Quality.jpg",
            "https://i.pinimg.com/originals/ff/f7/80/fff780e942d5a6690ac0fba090e05ebf.jpg",
            "https://i.pinimg.com/originals/dc/38/60/dc38600cc07cb093184cb718aae37268.jpg",
            "https://i.pinimg.com/236x/c0/0b/be/c00bbe0d015169feb597d50976f6d44e.jpg"
    };
    /**
     * Used to inflate cells and to scope Glide loads to the activity lifecycle. PhotoClickListener
     * also uses it to build and start its Intent.
     */
    public Activity activity;

    public PhotoGridAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; the parent only
        // supplies layout params.
        View view = LayoutInflater.from(activity).inflate(R.layout.recycler_imgae_item,viewGroup,false);
        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoViewHolder holder, int position) {
        // Glide cancels any earlier request on this ImageView, so a recycled cell shows the
        // placeholder and then its own image, not a late one for its old position.
        com.bumptech.glide.Glide.with(activity)
                .load(imageUrls[position]).placeholder(R.drawable.loading)
                .into(holder.imageView);
        // Replaced on every bind so a reused holder opens the URL of its current position. For
        // example, a holder moved from position 2 to 14 gets a listener with 14.
        holder.itemView.setOnClickListener(new PhotoClickListener(this,position));
    }

    @Override
    public int getItemCount() {
        return imageUrls.length;
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public PhotoViewHolder(@NonNull View itemView) {
            super(itemView);
            // Found once per holder so each bind can use the field directly.
            imageView = itemView.findViewById(R.id.list_item_image);
        }
    }
}
