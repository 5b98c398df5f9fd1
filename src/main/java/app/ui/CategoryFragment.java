/*
 * Builds a category screen of six cards, and each card opens its own category activity with a
 * "title" extra. Every card uses the same gate on the static AppState.clickCount. Below 4, the
 * activity starts at once and the counter rises by one. At 4 or more, an AdLoader is shown, and
 * its onAdFinished callback starts the activity and resets the counter to 1. The counter is
 * static, so all cards share it and it keeps its value after this fragment's view is gone.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.welnonex.ganpati.ganeshawallpaper.R;
import com.welnonex.ganpati.ganeshawallpaper.categorys.Chintamani;
import com.welnonex.ganpati.ganeshawallpaper.categorys.Ganesha;
import com.welnonex.ganpati.ganeshawallpaper.categorys.Lalbag;
import com.welnonex.ganpati.ganeshawallpaper.categorys.balganesha;
import com.welnonex.ganpati.ganeshawallpaper.categorys.blackandwhite;
import com.welnonex.ganpati.ganeshawallpaper.categorys.hd;

import state.AppState;

import ads.AdCallback;
import ads.AdLoader;

/**
 * Six category cards share one click rule that puts ads between category openings.
 */
public class CategoryFragment extends Fragment {

    /**
     * These public fields stay null until onCreateView runs and are reassigned each time the view
     * is recreated. In this class, only onCreateView uses them.
     */
    public CardView fullHdCard,ganeshaCard,chintamaniCard,blackAndWhiteCard,balGaneshaCard,lalbaugCard;

    /**
     * Passing false to inflate returns the layout without adding it to group, because the
     * fragment's host attaches the returned view itself.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup group, Bundle bundle) {
        // All six card ids must exist in fragment_category, or the setOnClickListener calls below
        // throw NullPointerException.
        View rootView = layoutInflater.inflate(R.layout.fragment_category,group, false);
        chintamaniCard=rootView.findViewById(R.id.chintamani);
        blackAndWhiteCard=rootView.findViewById(R.id.blackandwhite);
        balGaneshaCard=rootView.findViewById(R.id.blaganesha);
        lalbaugCard=rootView.findViewById(R.id.lalbag);
        fullHdCard=rootView.findViewById(R.id.fullhd);
        ganeshaCard=rootView.findViewById(R.id.card6);
        // AppState.clickCount is static and shared by all six cards, so clicks on different cards
        // add up together.
        chintamaniCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At 4 or more, an ad is shown first, and the category is opened only from
                // onAdFinished.
                if(AppState.clickCount>=4) {
                    // A new AdLoader is built for every ad-path click. The counter is not changed
                    // until onAdFinished runs, so a second click before then still sees 4 or more
                    // and takes the ad path again.
                    new AdLoader(new AdCallback() {
                        // This startActivity is the fragment's own, so the fragment must still be
                        // attached to its activity when this callback runs.
                        @Override
                        public void onAdFinished() {
                            // The counter is reset to 1, not 0. After an ad, three clicks open
                            // directly and the fourth shows the next ad.
                            AppState.clickCount=1;
                            // The anonymous callback captures v, so the intent can still use the
                            // clicked card's context when the callback runs later.
                            Intent intent = new Intent(v.getContext(), Chintamani.class);
                            intent.putExtra("title","ChintaMani");
                            startActivity(intent);
                        }
                    }
                    ).show(getActivity(),true);

                }else{
                    // The activity is started before the counter is raised, so an exception from
                    // startActivity leaves clickCount unchanged.
                    Intent intent = new Intent(v.getContext(), Chintamani.class);
                    intent.putExtra("title","ChintaMani");
                    startActivity(intent);
                    // The counter is incremented only on the direct path. The ad path resets it
                    // instead.
                    AppState.clickCount=AppState.clickCount+1;
                }
            }
        });
       // This and the four listeners below repeat the Chintamani rule. Only the target class and
       // the title extra differ.
       blackAndWhiteCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, with clickCount at 3 this click opens Black & White directly and
                // leaves the counter at 4, so the next click on any card shows an ad.
                if(AppState.clickCount>=4) {
                    new AdLoader(new AdCallback() {
                        @Override
                        public void onAdFinished() {
                            AppState.clickCount=1;
                            Intent intent = new Intent(v.getContext(), blackandwhite.class);
                            intent.putExtra("title","Black & White");
                            startActivity(intent);
                        }
                    }
                    ).show(getActivity(),true);

                }else{
                    Intent intent = new Intent(v.getContext(), blackandwhite.class);
                    intent.putExtra("title","Black & White");
                    startActivity(intent);
                    AppState.clickCount=AppState.clickCount+1;
                }
            }
        });
        balGaneshaCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The test is >= rather than ==, so a count above 4 also takes the ad path instead
                // of opening the category freely.
                if(AppState.clickCount>=4) {
                    new AdLoader(new AdCallback() {
                        @Override
                        public void onAdFinished() {
                            AppState.clickCount=1;
                            Intent intent = new Intent(v.getContext(), balganesha.class);
                            intent.putExtra("title","Balganesha");
                            startActivity(intent);
                        }
                    }
                    ).show(getActivity(),true);

                }else{
                    Intent intent = new Intent(v.getContext(), balganesha.class);
                    intent.putExtra("title","Balganesha");
                    startActivity(intent);
                    AppState.clickCount=AppState.clickCount+1;
                }
            }
        });
        // The title extra is "Lalbaug" while the target class is Lalbag, so the two differ in
        // spelling, and the extra is the string that gets passed.
        lalbaugCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(AppState.clickCount>=4) {
                    new AdLoader(new AdCallback() {
                        @Override
                        public void onAdFinished() {
                            AppState.clickCount=1;
                            Intent intent = new Intent(v.getContext(), Lalbag.class);
                            intent.putExtra("title","Lalbaug");
                            startActivity(intent);
                        }
                    }
                    ).show(getActivity(),true);

                }else{
                    Intent intent = new Intent(v.getContext(), Lalbag.class);
                    intent.putExtra("title","Lalbaug");
                    startActivity(intent);
                    AppState.clickCount=AppState.clickCount+1;
                }
            }
        });
        fullHdCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(AppState.clickCount>=4) {
                    new AdLoader(new AdCallback() {
                        @Override
                        public void onAdFinished() {
                            // The title here is "Full Hd", which differs from the hd class name.
                            AppState.clickCount=1;
                            Intent intent = new Intent(v.getContext(), hd.class);
                            intent.putExtra("title","Full Hd");
                            startActivity(intent);
                        }
                    }
                    ).show(getActivity(),true);

                }else{
                    Intent intent = new Intent(v.getContext(), hd.class);
                    intent.putExtra("title","Full Hd");

                    startActivity(intent);
                    AppState.clickCount=AppState.clickCount+1;
                }
            }
        });
        // This card is bound to R.id.card6 rather than an id named after its category.
        ganeshaCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In this listener, clickCount is written in only two places: the reset in
                // onAdFinished and the increment on the direct path.
                if(AppState.clickCount>=4) {
                    new AdLoader(new AdCallback() {
                        @Override
                        public void onAdFinished() {
                            AppState.clickCount=1;
                            Intent intent = new Intent(v.getContext(),Ganesha.class);
                            intent.putExtra("title","Ganesha");
                            startActivity(intent);
                        }
                    }
                    ).show(getActivity(),true);

                }else{
                    Intent intent = new Intent(v.getContext(),Ganesha.class);
                    intent.putExtra("title","Ganesha");
                    startActivity(intent);
                    AppState.clickCount=AppState.clickCount+1;
                }
            }
        });



        // The listeners are attached to views inside rootView and are discarded with it. The
        // static counter is not reset, so a recreated view continues from whatever value the
        // previous one left.
        return rootView;
    }





}
