/*
 * Shows the user's saved favorites in a three-column grid. The list comes from a single string
 * stored in default SharedPreferences under "fav" and split on a fixed separator. When that yields
 * no items, the grid gets no adapter and the Nodata view is shown instead.
 */
package app.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.wallpaper.list.FavoriteAdapter;

import com.welnonex.ganpati.ganeshawallpaper.R;

import java.util.ArrayList;
import java.util.Arrays;

public  class FavoritesFragment extends Fragment {

    public LinearLayout noDataView;
    public ArrayList<String> favorites=new ArrayList<>();





    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup group, Bundle bundle) {

        View favoritesView= layoutInflater.inflate(R.layout.fragment_favo,group,false);
        RecyclerView recyclerView=favoritesView.findViewById(R.id.favo);
        noDataView=favoritesView.findViewById(R.id.Nodata);
        SharedPreferences preferences= PreferenceManager.getDefaultSharedPreferences(getActivity());
        // An absent key yields the empty string.
        String Favorite=preferences.getString("fav","");
        // TextUtils.split treats the separator as a regular expression and returns an empty array
        // for an empty string, which is how having no saved favorites reaches the else branch.
        String[] FavArray=TextUtils.split(Favorite,"‚‗‚");
        // Copied into an ArrayList so the adapter receives a resizable list rather than the
        // fixed-size view from Arrays.asList.
        favorites = new ArrayList<String>(Arrays.asList(FavArray));
        // Each branch only makes its own view visible, and the other view keeps whatever
        // visibility the layout gives it.
        if (!favorites.isEmpty()){
            recyclerView.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager=new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false);
            FavoriteAdapter favoriteAdapter=new FavoriteAdapter(getActivity(),favorites);
            recyclerView.setAdapter(favoriteAdapter);
            // Three columns per row.
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            layoutManager.setStackFromEnd(false);
            layoutManager.setReverseLayout(false);
        }else {

           noDataView.setVisibility(View.VISIBLE);

        }
        return favoritesView;
    }
}
