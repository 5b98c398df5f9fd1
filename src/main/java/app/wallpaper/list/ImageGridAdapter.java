/*
 * Feeds a RecyclerView grid from a fixed array of image URLs. Every cell is inflated from one
 * shared item layout, and Glide loads the URL at the cell's position into its ImageView, showing a
 * loading placeholder meanwhile. A tap goes to an ImageGridClickListener built with this adapter
 * and that position. The item count and the per-cell lookup read the same array, so the grid shows
 * one cell per entry, in array order.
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

public class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.ImageViewHolder> {
    /**
     * Final, so the reference cannot be swapped. Grid position n always maps to imageUrls[n], and
     * getItemCount reports this array's length.
     */
    public final String[] imageUrls = {"https://i.pinimg.com/564x/92/9a/44/929a44d1881072c3aeb205ae311340c3.jpg",
            "https://i.pinimg.com/564x/73/a0/7b/73a07bf1b4927100e063d4841458079c.jpg",
            "https://ii1.pepperfry.com/media/catalog/product/b/a/800x880/bal-ganesha-oil-paint-art--12-x18--stretched-and-framed-in-teakwood-art-print-by-da-monica-bal-ganes-pnbeez.jpg",
            "https://i.pinimg.com/736x/60/71/46/607146660957a8491e2974e95673f211.jpg",
            "https://i.pinimg.com/736x/95/c2/fd/95c2fd5e2c38ae38909460c2c8560338.jpg",
            "https://i.pinimg.com/736x/3a/d2/64/3ad2642125c2ff49ff9d713a4a6ddfaa.jpg",
            "https://w0.peakpx.com/wallpaper/874/969/HD-wallpaper-elephant-god-ganesha-oh-my-friend-ganesha-chote-ganesha-natkhat-bal-ganesha.jpg",
            "https://i.pinimg.com/236x/24/7e/40/247e4066735408f7185715237a6e7117.jpg",
            "https://i.pinimg.com/564x/c7/e1/7c/c7e17c5a4b1cae900506c361066086e7.jpg",
            "https://i.pinimg.com/originals/a7/ee/24/a7ee243389aedebcea87fc01b7b572cb.jpg",
            "https://i.pinimg.com/736x/78/a6/e7/78a6e7e35738b895ca3525117c4a6af6.jpg",
            "https://mobcup.b-cdn.net/images/wt/271ba9395c33c648719272583aaf1213.jpg",
            "https://i.pinimg.com/564x/5a/60/bd/5a60bda70fe296c171b96080cbf75c1b.jpg",
            "https://i.pinimg.com/564x/e8/c8/a5/e8c8a58c8d4568e355185e9241892bfc.jpg",
            "https://i.pinimg.com/originals/fc/ef/24/fcef24da4dc8ebb2955e3f3dd6a0b58b.jpg",
            "https://hindutrend.com/wp-content/uploads/2020/01/ganesh-utsav-photo.jpg",
            "https://i.pinimg.com/736x/38/79/00/387900a9e80157dbe660417a50c76bbb.jpg",
            "https://i.pinimg.com/564x/00/b2/76/00b27645772a5652a31e3efadc228869.jpg",
            "https://i.pinimg.com/564x/fb/05/43/fb0543f80ab1946da8864a18a92e3fd8.jpg",
            "https://i.pinimg.com/564x/26/f7/a3/26f7a33b3edac14e6b6bc8f8bd54dfee.jpg",
            "https://i.pinimg.com/736x/f1/f3/0a/f1f30ab29b9c9bc466f590cc629e06ba.jpg",
            "https://i.pinimg.com/736x/a7/62/5d/a7625dddeed7540d683a72d2205c6d15.jpg"
    };
    /**
     * Context for inflating cells and for Glide, whose requests made with an Activity follow that
     * activity's lifecycle.
     */
    public Activity activity;

    public ImageGridAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Passing the parent with attachToRoot false lets the view get the RecyclerView's layout
        // params while leaving the attaching to RecyclerView itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.recycler_imgae_item,viewGroup,false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        // Runs on every bind, including for recycled holders. Glide replaces any earlier request
        // on the same ImageView, so a slow download for an old position does not land in the new
        // cell.
        com.bumptech.glide.Glide.with(activity)
                .load(imageUrls[position]).placeholder(R.drawable.loading)
                .into(holder.imageView);
        // Reset on each bind because holders are reused across positions. The listener keeps the
        // int position from this bind.
        holder.itemView.setOnClickListener(new ImageGridClickListener(this,position));
    }

    @Override
    public int getItemCount() {
        return imageUrls.length;
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            // Looked up once per holder so binding does not search the view tree each time.
            imageView = itemView.findViewById(R.id.list_item_image);
        }
    }
}
