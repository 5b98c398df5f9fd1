/*
 * Builds a three-column image grid for a fragment. onCreateView inflates the layout, starts an ad
 * load, and binds an adapter to a new, still-empty list. It then fills that list with fixed image
 * URLs, each paired with a boolean flag, and shuffles it before returning the view. The adapter
 * gets the list before any entry exists, so the grid shows whatever that list object holds when
 * the first layout pass runs after onCreateView returns. Both public fields are replaced on every
 * onCreateView call, so each view recreation starts from an empty list and gets a new random
 * order.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonex.ganpati.ganeshawallpaper.R;

import java.util.ArrayList;
import java.util.Collections;

import app.wallpaper.list.TrendingAdapter;

import static util.WallpaperUtils.addWallpaper;

import ads.AdLoader;

/**
 * Keeps no state that outlives its view: rotation or returning from the back stack calls
 * onCreateView again, which rebuilds the list and the grid from scratch.
 */
public class LatestFragment extends Fragment {


    /**
     * Each entry pairs a URL string with a boolean; the boolean is passed through unchanged from
     * the literal argument. Public and non-final, so other classes can reach it, and it points to
     * a new list after every view creation.
     */
    public ArrayList<NamedFlag> wallpapers;

    /**
     * Assigned from the inflated layout. findViewById returns null if R.id.Grid1 is missing from
     * fragment_latest, and the setup calls that follow would then throw NullPointerException.
     */
    public RecyclerView recyclerView;
    
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching it here as well would add it twice.
        View root = inflater.inflate(R.layout.fragment_latest, container, false);
        recyclerView = root.findViewById(R.id.Grid1);

        // Runs before any list or adapter work, with the fragment's context. That context is
        // non-null here because the fragment is attached while onCreateView runs.
        AdLoader.load(getContext());
        // Must exist before the adapter is built, because the adapter is handed this same
        // reference rather than a filled list.
        wallpapers = new ArrayList<>();


        // Tells RecyclerView that changes in adapter content do not change its own size, so item
        // updates do not force it to re-measure itself within its parent.
        recyclerView.setHasFixedSize(true);
        // Three columns, so rows = ceil(n / 3). For example, 87 entries fill 29 full rows, while
        // 88 would add a 30th row with a single cell in its first column.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),3));
        // The adapter is set while the list is empty, and no notify call follows the adds. This
        // still works because all adds and the shuffle finish inside onCreateView, before the
        // first layout pass reads the item count.
        TrendingAdapter trendingAdapter = new TrendingAdapter(getActivity(),wallpapers);
        recyclerView.setAdapter(trendingAdapter);



        // Entries here are added with direct NamedFlag construction and with addWallpaper calls,
        // and both write to the same list. Their positions do not matter, because the shuffle at
        // the end reorders everything.
        wallpapers.add(new NamedFlag("https://i.pinimg.com/564x/66/bc/68/66bc68f0a6b18723869d1a9511e2d656.jpg", true));
        addWallpaper("https://i.pinimg.com/564x/a7/64/39/a764399422908545c3f03235b18e945a.jpg", true, wallpapers);
        addWallpaper("https://i.pinimg.com/564x/f2/a5/c5/f2a5c52ad866b69f5100c6d2f708ed90.jpg", true, wallpapers);

        // A second direct construction. As with the first, its flag is fixed at false or true by
        // the literal and is not recomputed anywhere in this class.
        wallpapers.add(new NamedFlag("https://i.pinimg.com/564x/79/d9/f8/79d9f83e71fd8333535e44ed88249c4f.jpg", false));
        // From here on, entries are appended in the order written; the list is shuffled once all are in.
        addWallpaper("https://i.pinimg.com/564x/48/e3/56/48e356a6356bc4564991935632096759.jpg", true, wallpapers);
        addWallpaper("https://i.pinimg.com/564x/73/a0/7b/73a07bf1b4927100e063d4841458079c.jpg", false, wallpapers);
        addWallpaper("https://i.pinimg.com/564x/da/da/ce/dadace6a1bedc9338a39c04e69bce07e.jpg", true, wallpapers);
        addWallpaper("https://i.pinimg.com/564x/77/6b/d0/776bd05f35b3ea2353322e675a0c89c2.jpg", false, wallpapers);
        addWallpaper("https://i.pinimg.com/564x/b2/ed/1e/b2ed1ec7b52da5887d4d232bdd530115.jpg", true, wallpapers);
        addWallpaper("https://i.pinimg.com/750x/f9/cb/90/f9cb90554101bdcc39dc1354afb5e491.jpg", false, wallpapers);
        addWallpaper("https://i.pinimg.com/564x/0b/ec/5d/0bec5d37b25605e5b916a19cb285d994.jpg", false, wallpapers);
        addWallpaper("https://magazine50.com/e/7904/ATTI56.jpg", true, wallpapers);
        addWallpaper("https://i.pinimg.com/750x/d0/27/26/d02726cd101f2278bfdf9788f861b0a3.jpg", true, wallpapers);
        addWallpaper("https://i.pinimg.com/564x/cd/13/29/cd1329c11bd7416cb9ed5dc6de443c39.jpg", true, wallpapers);
        addWallpaper("https://i.pinimg.com/564x/27/f8/f2/27f8f251331318a69763e61a774b87c4.jpg", true, wallpapers);
        addWallpaper("https://i.pinimg.com/564x/1e/ac/ef/1eacef4f9efd07820e00fa094f1d6cb8.jpg", false, wallpapers);
        addWallpaper("https://i.pinimg.com/564x/72/a5/e2/72a5e2f4d34e7b482e559ac919061864.jpg", false, wallpapers);
        addWallpaper("https://i.pinimg.com/564x/91/1f/96/911f96db25033d4cf8552faed8d26a5f.jpg", true, wallpapers);
        addWallpaper("https://i.pinimg.com/564x/11/a9/35/11a9353e4c257374f06be7ad68023713.jpg", false, wallpapers);

        // Blank lines between groups only separate the source. Every group appends to the one
        // list, and none of them is kept apart after shuffling.
        addWallpaper("https://i.pinimg.com/750x/ae/98/48/ae9848a09f88a72a6f6237a1be54423d.jpg", false, wallpapers);
        addWallpaper("https://i.pinimg.com/564x/b1/bb/b2/b1bbb254cb7f8bd983c1a35f82dba271.jpg", true, wallpapers);
        addWallpaper("https://i.pinimg.com/564x/01/b3/5b/01b35bcabc89fc43e011c4f2cadd31ab.jpg", false, wallpapers);
        addWallpaper("https://i.pinimg.com/564x/57/b5/d2/57b5d2b98ee4eac2942cf2a0670fc95a.jpg", false, wallpapers);
        addWallpaper("https://i.pinimg.com/564x/f9/11/b9/f911b9d6b600803389ed632c56d8bf57.jpg", true, wallpapers);
        addWallpaper("https://i.pinimg.com/564x/06/75/33/06753388fc539e1b388336f2d1b725bb.jpg", false, wallpapers);
        addWallpaper("https://wallpapercave.com/dwp1x/wp9497795.jpg", true, wallpapers);
        addWallpaper("https://i.pinimg.com/564x/fc/b5/21/fcb5217ec3928fffcfa55ce695d93f7e.jpg", false, wallpapers);
        addWallpaper("https://i.pinimg.com/564x/34/dc/5e/34dc5e175f0483308561edcb7c90f7af.jpg", false, wallpapers);
        addWallpaper("https://i.pinimg.com/564x/b9/94/8d/b9948dfd21302bb63738227fe58a621a.jpg", false, wallpapers);
        addWallpaper("https://i.pinimg.com/564x/33/21/b3/3321b39f1d131c15b5ddadf93b4cc492.jpg", true, wallpapers);
        addWallpaper("https://i.pinimg.com/564x/e7/68/c0/e768c07fd090aa26bd6ce9a6696ed9a9.jpg", false, wallpapers);
        addWallpaper("https://i.pinimg.com/564x/8a/1e/80/8a1e80aeebcec768d234ec4b6e9c3e97.jpg", false, wallpapers);
        addWallpaper("https://i.pinimg.com/564x/12/b5/79/12b579f7ded7befab787d226863e3074.jpg", true, wallpapers);
        addWallpaper("https://i.pinimg.com/564x/90/c8/22/90c822ef554da5539a6c021d6f8c88e0.jpg", false, wallpapers);
        addWallpaper("https://i.pinimg.com/564x/42/f4/80/42f480e8b293b5b9172fc420c1901f2e.jpg", true, wallpapers);
         addWallpaper("https://i.pinimg.com/564x/0d/fa/71/0dfa7131e1b7bccd8df4db448cd8334e.jpg", true, wallpapers);
        addWallpaper("https://i.pinimg.com/750x/c8/f0/61/c8f06161eaf668c71ed2ad78e7fc8d3b.jpg", false, wallpapers);


        // Each URL, including percent-encoded characters like the ones here, goes to addWallpaper
        // exactly as written; this class does no encoding, decoding or validation.
        addWallpaper("https://1.bp.blogspot.com/-ugT9fRqs74A/XWI3rMJUdiI/AAAAAAABLEI/cf3Zl833oQY22c9acE1DCPlc6FmvHkJegCLcBGAs/s1600/ganesh%2Bji%2Bimages%2B%252817%2529.jpg",true,wallpapers);
        addWallpaper("https://i.pinimg.com/originals/7b/e3/a0/7be3a0d8a2c7b398464b98b9992e3a19.jpg",true,wallpapers);
        addWallpaper("https://www.bhaktiphotos.com/wp-content/uploads/2018/04/Face-Ganpati-Bappa-HD-Pic.jpg", true, wallpapers);
        addWallpaper("https://i.pinimg.com/originals/8a/58/5a/8a585acd56e971a8e0c9960da053b493.jpg", false, wallpapers);
        addWallpaper("https://i.pinimg.com/736x/54/d2/0a/54d20a85bb567ab81a718a1b04b8d9b3.jpg",true,wallpapers);
        addWallpaper("https://i.pinimg.com/736x/43/9b/9c/439b9c81eb014208ad99e0f0f4ccb540.jpg",true, wallpapers);
        addWallpaper("https://i.pinimg.com/736x/6e/5f/19/6e5f194f77b6e86920ce8f92adf0b521.jpg",true,wallpapers);
        addWallpaper("https://i.pinimg.com/736x/f8/ba/97/f8ba976b1d8b8db62514e6948bbacb5d.jpg",false,wallpapers);
        addWallpaper("https://i.pinimg.com/474x/63/2f/f5/632ff5b622b44d27632406b9e6f24e8b.jpg",true,wallpapers);
        addWallpaper("https://cdn.pixabay.com/photo/2020/01/15/16/46/india-4768402__340.jpg",false,wallpapers);
        addWallpaper("https://i.pinimg.com/736x/01/c7/57/01c757c4fe908e4dafabbfddfc6a2f3e.jpg",false,wallpapers);
        addWallpaper("https://i.pinimg.com/originals/6a/8b/c7/6a8bc71006d537a2fbf26cf591470609.jpg",true,wallpapers);
        addWallpaper("https://img.wallpapersafari.com/phone/750/1334/57/17/hsXdfS.jpg",true,wallpapers);
        addWallpaper("https://i.pinimg.com/236x/24/7e/40/247e4066735408f7185715237a6e7117.jpg",true,wallpapers);
        addWallpaper("https://i.pinimg.com/originals/a7/ee/24/a7ee243389aedebcea87fc01b7b572cb.jpg",true,wallpapers);
        addWallpaper("https://i.pinimg.com/736x/78/a6/e7/78a6e7e35738b895ca3525117c4a6af6.jpg",true,wallpapers);
        addWallpaper("https://mobcup.b-cdn.net/images/wt/271ba9395c33c648719272583aaf1213.jpg",true,wallpapers);

        // Each call appends on its own terms: nothing in this class checks whether a URL string is
        // already in the list before adding it.
        addWallpaper("https://i.pinimg.com/736x/78/a6/e7/78a6e7e35738b895ca3525117c4a6af6.jpg",true,wallpapers);
        addWallpaper("https://w0.peakpx.com/wallpaper/294/331/HD-wallpaper-ganpati-bappa-black-crown.jpg",true,wallpapers);
        addWallpaper("https://www.bhaktiphotos.com/wp-content/uploads/2018/04/Gajanan-Lord-Ganesha-Chaturthi-Wallpaper.jpg",false,wallpapers);
        addWallpaper("https://wallpaperaccess.com/full/7088455.jpg",true,wallpapers);
        addWallpaper("https://i.pinimg.com/736x/a2/7e/16/a27e16cfd3d659bae7a2aca51386fb4a.jpg",false,wallpapers);
        addWallpaper("https://storage.needpix.com/rsynced_images/shree-ganesh-3599142_1280.jpg",true,wallpapers);
        addWallpaper("https://wallpapercave.com/dwp1x/wp9767312.jpg",false,wallpapers);

        addWallpaper("https://wallpapercave.com/dwp1x/wp9767320.jpg",false,wallpapers);
        addWallpaper("https://wallpapercave.com/dwp1x/wp5881213.jpg",true,wallpapers);
        addWallpaper("https://wallpapercave.com/dwp1x/wp9767326.jpg",false,wallpapers);
        addWallpaper("https://wallpapercave.com/wp/wp9767327.jpg",true,wallpapers);
        addWallpaper("https://wi.wallpapertip.com/wsimgs/11-117354_1-lalbagh-cha-raja.jpg",false,wallpapers);
        // The query string is part of the literal and travels with the URL into the list
        // unchanged.
        addWallpaper("https://gumlet.assettype.com/nationalherald%2F2020-07%2F5bb7408a-7f57-4b4b-9dbf-a5878f8d1bc6%2FLalbaugcha_Raja.jpg?rect=0%2C0%2C1200%2C1199&format=auto",true,wallpapers);
        addWallpaper("https://mobcup.b-cdn.net/images/wt/2135aba5eb92ca9e08bf282e5b5b5fbf.jpg",true,wallpapers);
        addWallpaper("https://mobcup.b-cdn.net/images/wt/57d45cb5609f08aa8f42af8ebc0bf6c8.jpg",false,wallpapers);
        addWallpaper("https://wallpapercave.com/wp/wp8400090.jpg",true,wallpapers);
        addWallpaper("https://i.pinimg.com/originals/dc/38/60/dc38600cc07cb093184cb718aae37268.jpg",false,wallpapers);
        addWallpaper("https://i.pinimg.com/originals/af/e9/da/afe9da120833f88e98346a041ec4ca5a.jpg",true,wallpapers);
        addWallpaper("https://i.pinimg.com/736x/77/21/3f/77213f2ac0bb8e7974c3e4e4ca7ae143.jpg",true,wallpapers);
        addWallpaper("https://ii1.pepperfry.com/media/catalog/product/b/a/800x880/bal-ganesha-oil-paint-art--12-x18--stretched-and-framed-in-teakwood-art-print-by-da-monica-bal-ganes-pnbeez.jpg",false,wallpapers);
        addWallpaper("https://i.pinimg.com/736x/60/71/46/607146660957a8491e2974e95673f211.jpg",false,wallpapers);
        addWallpaper("https://i.pinimg.com/736x/95/c2/fd/95c2fd5e2c38ae38909460c2c8560338.jpg",false,wallpapers);
        addWallpaper("https://i.pinimg.com/736x/3a/d2/64/3ad2642125c2ff49ff9d713a4a6ddfaa.jpg",false,wallpapers);
        addWallpaper("https://magazine50.com/e/7904/ATTI56.jpg",true,wallpapers);
        addWallpaper("https://w0.peakpx.com/wallpaper/773/399/HD-wallpaper-bappa-ganesh-chaturthi-ganesha-ganpati-god-lord-mumbai-spiritual-spirituality-thumbnail.jpg",false,wallpapers);
        addWallpaper("https://wallpapercave.com/wp/wp9767326.jpg",true, wallpapers);
        addWallpaper("https://www.mumbailive.com/images/media/images/images_1567067738529_2019.jpg",false,wallpapers);
        addWallpaper("https://i.pinimg.com/564x/ec/37/25/ec3725c44ec4397df6035e1ccbfee326.jpg",true, wallpapers);
        addWallpaper("https://i.pinimg.com/564x/08/76/20/0876204b0c5a647dffdf3608e201e7ae.jpg",false, wallpapers);
        addWallpaper("https://i.pinimg.com/736x/90/e2/61/90e261c4239e07c6ac79075a34be9b18.jpg",false, wallpapers);
        addWallpaper("https://i.pinimg.com/564x/09/33/29/093329bab6f077371ddc4930f6b1713a.jpg",true, wallpapers);
        addWallpaper("https://i.pinimg.com/750x/2f/c4/89/2fc489c39e419980f777771b84c675dc.jpg",false, wallpapers);
        // Last entry before shuffling. Collections.shuffle uses its default random source, so the
        // grid order differs across view creations even though the source order here never
        // changes.
        addWallpaper("https://i.pinimg.com/750x/b8/70/8f/b8708f2541b8aac053d0a8c5174ddf3f.jpg",false, wallpapers);








        // Shuffled once all URLs are in, before the grid first lays out.
        Collections.shuffle(wallpapers);

        // By this point the list is fully built and shuffled, so the first layout of the returned
        // view already shows the randomized order.
        return root;
    }


}
