/*
 * Maps bottom navigation item ids to fragments and hands each to Home.loadFragment. Every
 * selection builds a new fragment instance, so the previous fragment object is never reused.
 */
package app.navigation;

import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.google.android.material.navigation.NavigationBarView;
import com.welnonex.ganpati.ganeshawallpaper.Home;
import com.welnonex.ganpati.ganeshawallpaper.R;

import app.ui.CategoryFragment;
import app.ui.FavoritesFragment;
import app.ui.LatestFragment;

/**
 * Swaps the fragment of the selected bottom navigation item into Home.
 */
public class NavItemSelectedListener implements NavigationBarView.OnItemSelectedListener {
    public final Home home;

    public NavItemSelectedListener(Home home) {
        this.home = home;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.homee) {
            this.home.loadFragment(new CategoryFragment());
        } else if (id == R.id.latest) {
            this.home.loadFragment(new LatestFragment());
        } else if (id == R.id.favourite) {
            this.home.loadFragment(new FavoritesFragment());
        } else {
            // Per NavigationBarView's listener contract, false leaves an unknown item unselected,
            // while the true below shows the handled item as selected.
            return false;
        }
        return true;
    }
}
