/*
 * Hosts a five-page pager built from SectionsPagerAdapter, with a TabLayout and a separate capture
 * button as the ways to move between pages. onCreate sets the layout, injects, binds the views and
 * then runs initView. initView attaches the adapter, links the tabs, sets the plain icons and
 * opens on page 0, 2 or 3 according to the "from_screen" intent extra. Later page changes reach
 * onPageSelected, which gives the current tab its selected icon and highlights the capture button
 * only on page 2.
 */
package coma.palnt.app.plant.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import coma.palnt.app.plant.R;
import coma.palnt.app.plant.ui.base.BaseActivity;
import coma.palnt.app.plant.ui.custom.NonAnimationViewPager;

public class MainActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * These keys are matched against the "from_screen" extra in initView: plant_care opens page 0
     * and my_plant opens page 3.
     */
    public static String PLANT_CARE_TAB = "plant_care";
    public static String CAMERA_TAB = "camera";
    public static String MY_PLANT_TAB = "my_plant";

    private SectionsPagerAdapter sectionsPagerAdapter;
    @BindView(R.id.viewPager)
    NonAnimationViewPager viewPager;
    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.btn_capture)
    ImageButton btnCapture;

    /**
     * Index i holds the plain icon of tab i, and navIconsSelect[i] holds its selected icon, so
     * both arrays must list the tabs in the same order and have at least five entries.
     */
    private int[] navIcons = {R.drawable.ic_plant_care, R.drawable.ic_search, R.drawable.ic_tabbar_home_normal, R.drawable.ic_my_plant, R.drawable.ic_setting};
    private int[] navIconsSelect = {R.drawable.ic_plant_care_select, R.drawable.ic_search_select, R.drawable.ic_tabbar_home_selected, R.drawable.ic_my_plant_select, R.drawable.ic_setting_select};

    @OnClick(R.id.btn_capture)
    public void getCamera() {
        viewPager.setCurrentItem(2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        activityComponent().inject(this);
        // Views are bound before initView runs, because initView uses viewPager and tabLayout, and
        // through onPageSelected it also uses btnCapture.
        ButterKnife.bind(this);
        setStatusBarTranslucent();
        initView();
    }

    private void initView() {
        // With five pages, a limit of 4 keeps every page attached, because no page is more than
        // four away from another, as with page 0 and page 4.
        viewPager.setOffscreenPageLimit(4);
        sectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(), this);
        viewPager.setAdapter(sectionsPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        setupTabIcons();
        String fromScreen = getIntent().getStringExtra("from_screen");
        // The listener is added before the starting page is set, so moving to page 2 or 3 fires
        // onPageSelected and sets the icons.
        viewPager.addOnPageChangeListener(this);
        if (PLANT_CARE_TAB.equals(fromScreen)) {
            viewPager.setCurrentItem(0);
            // Page 0 is current already, so no selection event comes; the icons are set here.
            onPageSelected(0);
        } else {
            if (MY_PLANT_TAB.equals(fromScreen)) {
                viewPager.setCurrentItem(3);
            } else {
                // A missing or unknown extra falls through to page 2, which is the same page the
                // capture button selects.
                viewPager.setCurrentItem(2);
            }
        }
        viewPager.setPagingEnabled(false);
    }

    private void setupTabIcons() {
        // The fixed count 5 must match the adapter's page count, because getTabAt returns null for
        // an index past the last tab.
        for (int i = 0; i < 5; i++) {
            //noinspection ConstantConditions
            tabLayout.getTabAt(i).setIcon(navIcons[i]);
        }
    }

    public void setCurrentPage(int page) {
        viewPager.setCurrentItem(page);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixel) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only the tab icon depends on i, and the button is set the same way on each pass. For
        // position 3, tab 3 gets navIconsSelect[3], the other tabs get their plain icons, and the
        // button gets its unselected look.
        for (int i = 0; i < 5; i++) {
            if (position == 2) {
                btnCapture.setBackgroundResource(R.drawable.btn_circle);
                btnCapture.setImageResource(R.drawable.ic_camera_2);
            } else {
                btnCapture.setBackgroundResource(R.drawable.btn_circle_unselect);
                btnCapture.setImageResource(R.drawable.ic_camera_2_unselect);
            }
            //noinspection ConstantConditions
            tabLayout.getTabAt(i).setIcon(i == position ? navIconsSelect[i] : navIcons[i]);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
