/*
 * Backs a RecyclerView with a fixed array of 21 image URLs. onCreateViewHolder inflates the item
 * layout from the activity. onBindViewHolder loads the URL at each position through Glide with a
 * loading placeholder and attaches a GalleryClickListener holding that position. When tapped, the
 * listener reads the same array to start the wallpaper screen. Because one array drives both
 * display and clicks, its order decides which image a tap opens.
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

public class GalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity activity;
    /**
     * Positions 0 to 20 index this array. getItemCount returns its length, so adding or removing
     * entries changes the row count with no other edit.
     */
    public String[] imageUrls = {"https://static.statusqueen.in/mobilewallpaper/thumbnail/mobile_wallpaper_86-372.jpg", "https://i.pinimg.com/736x/d5/fb/d1/d5fbd129f5ca2bbcd7951a64613aba11.jpg", "https://i.pinimg.com/564x/54/ca/72/54ca720d19ecf583d86731cafdcc800b.jpg", "https://cdn.pixabay.com/photo/2020/01/15/16/46/india-4768402__340.jpg", "https://i.pinimg.com/736x/01/c7/57/01c757c4fe908e4dafabbfddfc6a2f3e.jpg", "https://i.pinimg.com/originals/6a/8b/c7/6a8bc71006d537a2fbf26cf591470609.jpg", "https://img.wallpapersafari.com/phone/750/1334/57/17/hsXdfS.jpg", "https://cdn.wallpapersafari.com/63/82/XkN0mI.jpg", "https://i.pinimg.com/564x/3d/b0/5e/3db05e3b44ee0e4087f3a3b14afc6acc.jpg", "https://i.pinimg.com/564x/35/61/5d/35615d267d260f11ac8b3498c1433d8a.jpg", "https://i.pinimg.com/474x/63/2f/f5/632ff5b622b44d27632406b9e6f24e8b.jpg", "https://i.pinimg.com/736x/77/33/af/7733af722cf5b5fbb12d6e9612ee83af.jpg", "https://images.pexels.com/photos/2900315/pexels-photo-2900315.jpeg", "https://ghantee.com/wp-content/uploads/2020/08/ganesh-chaturthi-images-wallpaper-for-mobile-576x1024.jpg", "https://i.pinimg.com/736x/c8/af/92/c8af92728122dbafc7d8db3a1397b511.jpg", "https://w0.peakpx.com/wallpaper/103/321/HD-wallpaper-ganpati-bappa-devotional-ganapati-ganesh-god-india-lord-spiritual-thumbnail.jpg", "https://w0.peakpx.com/wallpaper/586/249/HD-wallpaper-ganpati-bappa-ganpati-bappa-ganesh-ji-bhakti.jpg", "https://blogger.googleusercontent.com/img/b/R29vZ2xl/AVvXsEgQDOSJqb7eYpZX6ycCBCZDwGWxEiLpAMN_8G0yhgM4f-GsU9hHTMMRR3QE5eqO5sLvLLuCYUyxW4h98A0hxG6gASl8OCH8khHWymAl2AWG4T1uId0XZ2cgMHBTH7i1XLEkvSN0qlUjC2ffl1XppwLD32bufsow-A8rYS1GU-Ee2R4dv3UaV53kSG8JqA/s1200/Ganesh-Full-HD-JPG-Photo-Download.jpg", "https://i.pinimg.com/736x/b7/43/e6/b743e66ca235542b8f0a29c9ec5cbb6d.jpg", "https://www.bhagwankiphotos.com/wp-content/uploads/2018/12/Ganesh-Ji-Beautiful-Images-Download.jpg", "https://www.bhagwanphoto.com/wp-content/uploads/2020/02/Shree-Ganesha-Ji-HD-Wallpapers-for-Mobile-Cover-Picture.png"};

    public static class GalleryHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public GalleryHolder(View itemView) {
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
        GalleryHolder galleryHolder = (GalleryHolder) holder;
        // Glide is tied to the activity, so pending loads follow its lifecycle. The loading
        // drawable shows until the image is ready.
        Glide.with(this.activity).load(this.imageUrls[position]).placeholder(R.drawable.loading).into(galleryHolder.image);
        // The listener stores the position, not the URL. A recycled holder gets a fresh listener
        // on each bind, so a tap matches the row now shown.
        galleryHolder.itemView.setOnClickListener(new GalleryClickListener(this, position));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with false gives the row the parent's layout params without adding
        // it, because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(this.activity).inflate(R.layout.recycler_imgae_item, parent, false);
        return new GalleryHolder(view);
    }

    public GalleryAdapter(Activity activity) {
        this.activity = activity;
    }
}
