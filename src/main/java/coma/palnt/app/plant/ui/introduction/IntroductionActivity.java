/*
 * Hosts a five-page introduction in a ViewPager with a worm-animated page indicator. onCreate
 * fills a list pairing each page image with its text and exposes that list through getListImg. It
 * then attaches the pager adapter and links the indicator to the pager. getTextInfo turns the
 * stored escaped markup into styled text.
 */
package coma.palnt.app.plant.ui.introduction;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.Spanned;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rd.PageIndicatorView;
import com.rd.animation.type.AnimationType;

import coma.palnt.app.plant.R;
import coma.palnt.app.plant.ui.base.BaseActivity;

import java.util.ArrayList;

public class IntroductionActivity extends BaseActivity {


    private IntroductionPageAdapter pagerAdapter;

    private ArrayList<ImageEntity> listImg = new ArrayList<>();

    @BindView(R.id.pageIndicatorView)
    PageIndicatorView indicatorView;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduction);
        // This must follow setContentView, since the bound fields are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        // The list is filled from intro1 to intro5 before the adapter is attached, so all five
        // entries exist when the pager starts building pages.
        listImg.add(new ImageEntity(R.mipmap.intro1, getResources().getString(R.string.intro1)));
        listImg.add(new ImageEntity(R.mipmap.intro2, getResources().getString(R.string.intro2)));
        listImg.add(new ImageEntity(R.mipmap.intro3, getResources().getString(R.string.intro3)));
        listImg.add(new ImageEntity(R.mipmap.intro4, getResources().getString(R.string.intro4)));
        listImg.add(new ImageEntity(R.mipmap.intro5, getResources().getString(R.string.intro5)));

        pagerAdapter = new IntroductionPageAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        indicatorView.setAnimationType(AnimationType.WORM);
        // The indicator is linked after the adapter is set, so it can take its page count from the
        // pager.
        indicatorView.setViewPager(viewPager);
    }

    public ArrayList<ImageEntity> getListImg() {
        return listImg;
    }

    /**
     * The strings store markup escaped as &lt; and &gt;, and these are turned back into tags
     * before parsing. For example, "&lt;b&gt;Hi&lt;/b&gt;" becomes bold "Hi". No other entities
     * are unescaped. A null text throws.
     */
    public static Spanned getTextInfo(String text) {
        // The overload of fromHtml that takes flags exists only from Android N on.
        // FROM_HTML_MODE_LEGACY is zero, so the combined flags act as compact mode. Older versions
        // fall back to the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(text.replace("&lt;", "<").replace("&gt;", ">"), Html.FROM_HTML_MODE_COMPACT | Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(text.replace("&lt;", "<").replace("&gt;", ">"));
        }
    }
}
