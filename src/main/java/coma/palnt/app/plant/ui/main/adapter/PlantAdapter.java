/*
 * Feeds a RecyclerView with PlantData rows, each inflated from the same item layout. On bind, the
 * item's type code decides which action icons show, whether the image comes from a local file or
 * the stored string, and what the subtitle says. Care rows get their subtitle from getTimeNotify,
 * which compares the next watering and fertilizing due times. Taps on the image and icons are
 * passed with the row position to the PlantClickInterface given to the constructor.
 */
package coma.palnt.app.plant.ui.main.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;

import coma.palnt.app.plant.R;
import coma.palnt.app.plant.data.modal.PlantData;
import coma.palnt.app.plant.util.DateTime;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

public class PlantAdapter extends RecyclerView.Adapter<PlantAdapter.PlantViewHolder> {

    /**
     * These codes are compared with getType() in bindView. Any other value changes none of the
     * icons, so they keep the visibility left by the row's previous bind.
     */
    public static final int COLLECTION = 0;
    public static final int FAVORITE = 1;
    public static final int DETECT = -1;
    public static final int CARE = 2;

    byte[] avatar;
    private List<PlantData> objectList;
    private Context mContext;
    private PlantClickInterface plantClickInterface;

    public PlantAdapter(Context mContext, ArrayList<PlantData> objectList, PlantClickInterface plantClickInterface) {
        this.mContext = mContext;
        // The caller's list is stored and then changed in place by add and remove. Neither method
        // calls a notify method, so the caller must notify the adapter for the screen to follow.
        this.objectList = objectList;
        this.plantClickInterface = plantClickInterface;
    }

    public PlantData getItem(int position) {
        return objectList.get(position);
    }

    public void add(PlantData data) {
        objectList.add(data);
    }

    public void remove(int position) {
        // An index outside 0 to size-1 is ignored: with three items, remove(3) and remove(-1) both
        // leave the list unchanged.
        if (position >= 0 && position <= objectList.size() - 1) {
            objectList.remove(position);
        }
    }

    @Override
    public PlantViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_plant, parent, false);
        return new PlantViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(PlantViewHolder holder, int position) {
        holder.bindView(position);
    }

    @Override
    public int getItemCount() {
        return objectList.size();
    }

    public class PlantViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_background)
        RoundedImageView imgBackGround;
        @BindView(R.id.img_heart_select)
        RelativeLayout imgHeartSelect;
        @BindView(R.id.img_heart_non)
        RelativeLayout imgHeartNon;
        @BindView(R.id.img_trash)
        RelativeLayout imgTrash;
        @BindView(R.id.img_setting)
        ImageView imgSetting;
        @BindView(R.id.img_plant_care)
        ImageView imgCare;
        @BindView(R.id.tv_plant_name)
        TextView tvName;
        @BindView(R.id.tv_plant_sub)
        TextView tvSub;

        public PlantViewHolder(View itemView, int viewType) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void bindView(final int position) {
            final PlantData data = objectList.get(position);
            Timber.e("dataaaaaaaaaaaaa: " + position + "\n" + data.toString());
            // The four checks are independent, and for each known type exactly one matches and
            // sets all five icons. Collection shows trash, favorite shows the filled heart, detect
            // shows the empty heart, and care shows settings and care.
            if (data.getType() == COLLECTION) {
                imgTrash.setVisibility(View.VISIBLE);
                imgSetting.setVisibility(View.GONE);
                imgCare.setVisibility(View.GONE);
                imgHeartNon.setVisibility(View.GONE);
                imgHeartSelect.setVisibility(View.GONE);
            }
            if (data.getType() == FAVORITE) {
                imgTrash.setVisibility(View.GONE);
                imgSetting.setVisibility(View.GONE);
                imgCare.setVisibility(View.GONE);
                imgHeartNon.setVisibility(View.GONE);
                imgHeartSelect.setVisibility(View.VISIBLE);
            }
            if (data.getType() == DETECT) {
                imgTrash.setVisibility(View.GONE);
                imgSetting.setVisibility(View.GONE);
                imgCare.setVisibility(View.GONE);
                imgHeartNon.setVisibility(View.VISIBLE);
                imgHeartSelect.setVisibility(View.GONE);
            }
            if (data.getType() == CARE) {
                imgTrash.setVisibility(View.GONE);
                imgSetting.setVisibility(View.VISIBLE);
                imgCare.setVisibility(View.VISIBLE);
                imgHeartNon.setVisibility(View.GONE);
                imgHeartSelect.setVisibility(View.GONE);
            }

            // Collection items hold a local file path, which is wrapped as a file Uri; for other
            // types the string goes to Glide unchanged. Each image is requested at 400 by 200,
            // with a placeholder shown until it loads.
            Glide.with(mContext)
                    .load(data.getType() != COLLECTION ? (Object) data.getImage() : (Object) Uri.fromFile(new File(data.getImage())))
                    .apply(new RequestOptions().override(400, 200).placeholder(R.drawable.placeholder))
                    .into(imgBackGround);
            // Only the text before the first "(" is shown, trimmed, so "Rose (Rosa)" becomes
            // "Rose", and a title with no "(" is shown whole.
            String[] nick = data.getTitle().split("\\(");
            tvName.setText(nick[0].trim());
            // Collection rows show their time, and other rows show the species, or the
            // no_latin_name text if the species is null or empty. Care rows overwrite this just
            // below.
            tvSub.setText(data.getType() == COLLECTION ? data.getTime() :
                    (data.getSpecies() != null && !data.getSpecies().equals("")) ? data.getSpecies() : mContext.getString(R.string.no_latin_name));
            if (data.getType() == CARE) {
                tvSub.setText(getTimeNotify(data));
                // When both statuses are 1, the care button is hidden again after the type check
                // above showed it.
                if (data.getStatus1() == 1 && data.getStatus2() == 1) {
                    imgCare.setVisibility(View.GONE);
                }
            }

            // Each listener reports the position this row was bound with, which is the index into
            // objectList used above.
            imgBackGround.setOnClickListener(view -> plantClickInterface.onClickItem(position));
            imgHeartNon.setOnClickListener(view -> plantClickInterface.onSelected(position));
            imgHeartSelect.setOnClickListener(view -> plantClickInterface.onCancel(position));
            imgTrash.setOnClickListener(view -> plantClickInterface.onDelete(position));
            imgSetting.setOnClickListener(view -> plantClickInterface.onSetting(position, view));
            imgCare.setOnClickListener(view -> plantClickInterface.onCare(position));
        }

        public String getTimeNotify(PlantData data) {
            long currentTime = new Date().getTime();
            Date timeWatering = DateTime.stringToDate(data.getTime());
            Date timeFertilized = DateTime.stringToDate(data.getTime2());

            // A date that stringToDate does not return is counted as 0, and the user is asked to
            // set values only when both dates are 0.
            long watering = timeWatering == null ? 0 : timeWatering.getTime();
            long fertilized = timeFertilized == null ? 0 : timeFertilized.getTime();
            if (watering == 0 && fertilized == 0) {
                return mContext.getString(R.string.let_set_value);
            }
            // Watering is checked first, so a status1 of 0 gives the watering wait message
            // whatever status2 holds.
            if (data.getStatus1() == 0) {
                return mContext.getString(R.string.wait_water);
            } else if (data.getStatus2() == 0) {
                return mContext.getString(R.string.wait_firti);
            } else {
                long day1 = data.getDay1();
                long day2 = data.getDay2();
                // Each value is the time from now until the next due moment, found as the last
                // event plus its interval in DAY_VALUE_IN_LONG units, and it is negative when
                // overdue. For example, with watering two units ago and day1 = 5, waterDate is
                // three units.
                long waterDate = watering + day1 * DateTime.DAY_VALUE_IN_LONG - currentTime;
                long fertilizingDate = fertilized + day2 * DateTime.DAY_VALUE_IN_LONG - currentTime;
                // A positive compareDate means fertilizing falls due before watering.
                long compareDate = waterDate - fertilizingDate;
                if (compareDate > 0) {
                    // If fertilizing is overdue, the watering countdown is shown instead. If
                    // fertilizingDate is exactly 0, neither branch returns, and the final else
                    // below shows watering.
                    if (fertilizingDate < 0) {
                        long t = DateTime.dayNumber(waterDate);
                        // A t of 1 picks the singular day string, and any other count picks the
                        // plural.
                        return t + (t == 1 ? mContext.getString(R.string.day) : mContext.getString(R.string.days)) + mContext.getString(R.string.before_water);
                    } else if (fertilizingDate > 0) {
                        long t = DateTime.dayNumber(fertilizingDate);
                        return t + (t == 1 ? mContext.getString(R.string.day) : mContext.getString(R.string.days)) + mContext.getString(R.string.before_firti);
                    }
                }

                // Here watering is due first, and when it is already overdue the fertilizing
                // countdown is shown instead.
                if (compareDate < 0) {
                    if (waterDate < 0) {
                        long t = DateTime.dayNumber(fertilizingDate);
                        return t + (t == 1 ? mContext.getString(R.string.day) : mContext.getString(R.string.days)) + mContext.getString(R.string.before_firti);
                    } else {
                        long t = DateTime.dayNumber(waterDate);
                        return t + (t == 1 ? mContext.getString(R.string.day) : mContext.getString(R.string.days)) + mContext.getString(R.string.before_water);
                    }
                } else {
                    // Reached when both tasks are due at the same moment, or from the
                    // fertilizingDate == 0 case above.
                    long t = DateTime.dayNumber(waterDate);
                    return t + (t == 1 ? mContext.getString(R.string.day) : mContext.getString(R.string.days)) + mContext.getString(R.string.before_water);
                }
            }
        }
    }

    /**
     * Every callback is a default no-op, so an implementer overrides only the taps it handles.
     */
    public interface PlantClickInterface {
        default void onClickItem(int pos) {

        }

        default void onSelected(int pos) {

        }

        default void onCancel(int pos) {
        }

        default void onDelete(int pos) {

        }

        default void onSetting(int pos, View view) {

        }

        default void onCare(int pos) {

        }
    }
}
