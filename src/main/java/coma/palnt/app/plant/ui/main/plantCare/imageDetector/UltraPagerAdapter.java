/*
 * Supplies the pager with one card per identified plant, showing a shortened title and the plant
 * image. Pages are inflated on demand in instantiateItem and removed in destroyItem. The page
 * object handed to the pager is the view itself, which is why isViewFromObject compares by
 * identity.
 */
package coma.palnt.app.plant.ui.main.plantCare.imageDetector;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;

import coma.palnt.app.plant.R;
import coma.palnt.app.plant.data.modal.ImageData;

import java.util.ArrayList;

public class UltraPagerAdapter extends PagerAdapter {
    private ArrayList<ImageData> imageList = new ArrayList<>();
    private Context context;
    private boolean isMultiScr;

    public UltraPagerAdapter(Context context, boolean isMultiScr, ArrayList<ImageData> imageList) {
        this.context = context;
        this.isMultiScr = isMultiScr;
        // Stores the caller's list reference, so getCount follows that list's size.
        this.imageList = imageList;
    }

    @Override
    public int getCount() {
        return imageList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(container.getContext()).
                inflate(R.layout.layout_child_plant_detect, null);
        RoundedImageView imageView = view.findViewById(R.id.img_background);
        TextView textView = view.findViewById(R.id.pager_textview);
        // Title text before the first "(" is trimmed, e.g. "Aloe vera (Aloe)" gives "Aloe vera".
        String title[] = imageList.get(position).getPlant().getTitle().split("\\(");
        textView.setText(title[0].trim());
        // The image is decoded at 400×200 with a placeholder shown while loading.
        Glide.with(context).load(imageList.get(position).getPlant().getImage())
                .apply(new RequestOptions().override(400, 200)
                        .placeholder(R.drawable.placeholder))
                .into(imageView);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
