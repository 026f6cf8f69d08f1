/*
 * Shows a two-tab "my plants" screen in which two radio buttons and a ViewPager stay in step. A
 * button tap moves the pager, and a swipe flips the buttons. Both paths go through
 * changeStatusBtn, guarded by the collection/favorite flags. The view and adapter are set up in
 * onCreateView, after the ButterKnife binding has filled the view fields.
 */
package coma.palnt.app.plant.ui.main.myPlant;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import coma.palnt.app.plant.R;
import coma.palnt.app.plant.util.Other;

public class MyPlantFragment extends Fragment implements ViewPager.OnPageChangeListener{
    @BindView(R.id.btn_collection)
    RadioButton btnCollection;
    @BindView(R.id.btn_favorite)
    RadioButton btnFavorite;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private SectionsPagerAdapter sectionsPagerAdapter;
    /**
     * Selection flags, one per tab. Every change sets them to opposite values, and the screen
     * starts on the collection tab.
     */
    private boolean collection = true, favorite = false;
    @OnClick(R.id.btn_collection) public void clickCollection(){
        changeStatusBtn(collection, 0);
    }

    @OnClick(R.id.btn_favorite) public void clickFavorite(){
        changeStatusBtn(favorite, 1);
    }

    /**
     * Acts only when the tapped or swiped-to tab is not already selected (status false). Example:
     * collection=true, favorite=false, and the favorite button is tapped: favorite becomes true,
     * collection false, and the pager moves to page 1. Tapping a tab that is already selected does
     * nothing.
     */
    private void changeStatusBtn(boolean status, int pos) {
        if(!status && pos == 0){
            collection = !collection;
            favorite =! collection;
            btnCollection.setChecked(collection);
            btnFavorite.setChecked(favorite);
            // setCurrentItem can call onPageSelected. That call passes the flag just set to true,
            // so it returns without toggling again and no loop forms.
            viewPager.setCurrentItem(0);
        } else if(!status && pos == 1){
            favorite =! favorite;
            collection = !favorite;
            btnFavorite.setChecked(favorite);
            btnCollection.setChecked(collection);
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_plant, container, false);
        ButterKnife.bind(this,view);


        LinearLayout linearLayout = view.findViewById(R.id.bellow_actionbar);
        if (linearLayout != null) {
            // set margin below actionbar
            int statusBarHeight = Other.getStatusBarHeight(getActivity());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, Other.getActionBarHeight(getContext()));
            // Places the bar just below the status bar, and gives it the action bar's height.
            layoutParams.setMargins(0, statusBarHeight, 0, 0);
            linearLayout.setLayoutParams(layoutParams);
        }

        initView();

        return view;
    }

    private void initView() {
        // With two pages, a limit of one keeps the other page alive while it is off screen.
        viewPager.setOffscreenPageLimit(1);
        // The pages are nested fragments, so the adapter uses the child fragment manager.
        sectionsPagerAdapter = new SectionsPagerAdapter(getChildFragmentManager(), getContext());
        viewPager.setAdapter(sectionsPagerAdapter);
        // Lets a swipe update the radio buttons through onPageSelected.
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if(position == 0)
            changeStatusBtn(collection, position);
        else changeStatusBtn(favorite, position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
