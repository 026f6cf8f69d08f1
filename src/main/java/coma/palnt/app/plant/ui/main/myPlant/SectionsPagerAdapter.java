/*
 * Two-page adapter for the my-plants tab. Position 0 gives a CollectionFragment and any other
 * position gives a FavoriteFragment, while getCount keeps the pager to positions 0 and 1.
 */
package coma.palnt.app.plant.ui.main.myPlant;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import coma.palnt.app.plant.ui.main.myPlant.collectionFragment.CollectionFragment;
import coma.palnt.app.plant.ui.main.myPlant.favoriteFragment.FavoriteFragment;

/**
 * The collection page, then the favourites page.
 */
public class SectionsPagerAdapter extends FragmentPagerAdapter {

    public SectionsPagerAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        // Only 0 is checked, so position 1 falls through to favourites.
        return position == 0 ? new CollectionFragment() : new FavoriteFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }
}
