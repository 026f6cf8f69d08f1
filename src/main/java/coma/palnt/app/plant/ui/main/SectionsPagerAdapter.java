/*
 * Main-screen pager adapter. It maps positions 0 to 4 to the care, search, camera, my-plants and
 * settings fragments. FragmentPagerAdapter calls getItem only when it holds no fragment for a
 * position yet.
 */
package coma.palnt.app.plant.ui.main;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import coma.palnt.app.plant.ui.main.camera.CameraFragment;
import coma.palnt.app.plant.ui.main.myPlant.MyPlantFragment;
import coma.palnt.app.plant.ui.main.plantCare.PlantCareFragment;
import coma.palnt.app.plant.ui.main.search.SearchFragment;
import coma.palnt.app.plant.ui.main.setting.SettingFragment;

/**
 * The five tabs of the main screen, in the order of its tab icons.
 */
public class SectionsPagerAdapter extends FragmentPagerAdapter {

    public SectionsPagerAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new PlantCareFragment();
            case 1:
                return new SearchFragment();
            case 2:
                // Camera is position 2, the middle of the five tabs.
                return new CameraFragment();
            case 3:
                // Position 3 is the my-plants tab; the test expects the pager to land here after
                // the editor returns a gallery image.
                return new MyPlantFragment();
            default:
                return new SettingFragment();
        }
    }

    @Override
    public int getCount() {
        return 5;
    }
}
