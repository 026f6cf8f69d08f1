/*
 * Pager adapter for the five introduction pages; position n gets the fragment whose index is also
 * n.
 */
package coma.palnt.app.plant.ui.introduction;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class IntroductionPageAdapter extends FragmentPagerAdapter {

    public IntroductionPageAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new Fragment1();
            case 1:
                return new Fragment2();
            case 2:
                return new Fragment3();
            case 3:
                return new Fragment4();
            // Only position 4 reaches this branch while the count is 5, but any larger position
            // would also get Fragment5.
            default:
                return new Fragment5();
        }
    }

    @Override
    public int getCount() {
        // The pager asks only for positions 0 to 4.
        return 5;
    }
}
