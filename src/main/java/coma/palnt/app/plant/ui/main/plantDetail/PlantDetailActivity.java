/*
 * Shows one plant passed in as JSON under the intent extra "plant_data", fills the header views
 * and an HTML details text from its fields, and lets the user mark it as a favorite in the local
 * database or open its species page in a web view. onCreate must parse the plant and bind the
 * views before initData fills them. isFavorite and plantData are shared between onCreate and the
 * click handlers. Turning a favorite on saves it at once, while turning it off asks first through
 * a dialog whose cancel path restores the flag.
 */
package coma.palnt.app.plant.ui.main.plantDetail;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import coma.palnt.app.plant.R;
import coma.palnt.app.plant.data.local.DBManager;
import coma.palnt.app.plant.data.modal.PlantData;
import coma.palnt.app.plant.ui.ads.AdmobActivity;
import coma.palnt.app.plant.ui.base.BaseActivity;
import coma.palnt.app.plant.ui.main.adapter.PlantAdapter;
import coma.palnt.app.plant.ui.main.setting.WebViewActivity;
import coma.palnt.app.plant.util.DialogFactory;
import coma.palnt.app.plant.util.Other;

import java.util.Locale;

import timber.log.Timber;

public class PlantDetailActivity extends BaseActivity {

    /**
     * The views below are set by ButterKnife.bind in onCreate, so they are null before that call.
     */
    @BindView(R.id.img_favorite)
    ImageView imgFavorite;
    @BindView(R.id.img_background)
    ImageView imgBackground;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_species)
    TextView tvSpecies;
    @BindView(R.id.tv_genus)
    TextView tvGenus;
    @BindView(R.id.tv_family)
    TextView tvFamily;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.tv_all_info)
    TextView tvAllInfo;

    /**
     * Mirrors whether the heart is shown selected; it is set from the plant's type in onCreate and
     * flipped by selectFavorite.
     */
    private boolean isFavorite;

    /**
     * Starts as an empty object and is replaced in onCreate by the parsed extra; Gson gives null
     * for a null extra, which the null checks in initData and selectFavorite handle.
     */
    private PlantData plantData = new PlantData();
    /**
     * Created in onCreate and used to add or delete the favorite row.
     */
    private DBManager dbManager;

    @OnClick(R.id.img_exit)
    public void onExit() {
        finish();
    }

    /**
     * Builds the species' Wikipedia address in the device language and opens it in WebViewActivity
     * under the "web_url" extra.
     */
    @OnClick(R.id.btn_wiki)
    public void toWiki() {
        String searchString = plantData.getSpecies().trim();

        searchString = searchString.replace(" ", "_");
        String language = Locale.getDefault().getLanguage();
        Timber.e("toWiki: " + searchString + " - " + language);
        String url = "https://" + language + ".wikipedia.org/wiki/" + searchString;
        startActivity(new Intent(this, WebViewActivity.class)
                .putExtra("web_url", url));
    }

    /**
     * The flag is flipped first and the new value decides the action: true saves the plant as
     * FAVORITE right away, while false changes the icon and the row only once Delete is pressed.
     */
    @OnClick(R.id.img_favorite)
    public void selectFavorite() {
        isFavorite = !isFavorite;
        if (isFavorite) {
            imgFavorite.setImageResource(R.drawable.ic_heart_selected);
            if (plantData != null) {
                // The type is set before saving so the stored row carries it, and onCreate reads it
                // back the same way.
                plantData.setType(PlantAdapter.FAVORITE);
                Timber.e("addPlant : " + dbManager.addPlant(plantData));

            }
        } else {
            // The message and the third button are null; the listener handles only the negative
            // and positive buttons.
            Dialog deleteDialog = DialogFactory.createDialog(this, getString(R.string.delete_title_fav), null, getString(R.string.delete), getString(R.string.cancel), null, (dialog, which) -> {
                switch (which) {
                    case DialogInterface.BUTTON_NEGATIVE:
                        // Cancelled like back, so the listener below keeps the favorite.
                        dialog.cancel();
                        break;
                    // Only here is the row removed and the icon cleared; isFavorite already holds
                    // false from the flip above.
                    case DialogInterface.BUTTON_POSITIVE:
                        dialog.dismiss();
                        imgFavorite.setImageResource(R.drawable.ic_heart_non);
                        if (plantData != null) {
                            dbManager.deletePlant(plantData);
                        }
                        break;
                }
            });
            // Cancel or back keeps the favorite, so the flag flipped above goes back.
            deleteDialog.setOnCancelListener(dialog -> isFavorite = true);
            deleteDialog.show();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        ButterKnife.bind(this);

        setStatusBarTranslucent();
        // AdmobActivity is started on top of this screen each time this activity is created.
        startActivity(new Intent(this, AdmobActivity.class));

        ImageView imgExit = findViewById(R.id.img_exit);
        if (imgExit != null) {
            // The top padding equals the status bar height, so the exit icon sits below the
            // translucent status bar set just above.
            imgExit.setPadding(10, Other.getStatusBarHeight(this), 10, 10);
        }

        dbManager = new DBManager(this);
        // If parsing throws, the assignment does not happen and plantData stays the empty object
        // created at the field.
        try {
            plantData = new Gson().fromJson(getIntent().getStringExtra("plant_data"), PlantData.class);
        } catch (Exception e) {

        }

        // A true "no_favorite" hides the heart so this screen cannot change favorites; the default
        // is false.
        boolean noFavorite = getIntent().getBooleanExtra("no_favorite", false);
        isFavorite = plantData.getType() == PlantAdapter.FAVORITE;
        imgFavorite.setImageResource(isFavorite ? R.drawable.ic_heart_selected : R.drawable.ic_heart_non);

        if (noFavorite) {
            imgFavorite.setVisibility(View.GONE);
        }

        initData();
    }

    /**
     * Loads the image with a placeholder shown while it fetches, then fills the name, the taxonomy
     * views and the details text.
     */
    private void initData() {
        if (plantData != null) {
            Glide.with(this).load(plantData.getImage()).apply(new RequestOptions().placeholder(R.drawable.placeholder))
                    .into(imgBackground);
            // Keeps only the text before the first "(", e.g. "Common daisy (Bellis perennis)"
            // gives "Common daisy " with its trailing space; a title without "(" is shown whole.
            tvName.setText(plantData.getTitle().split("\\(")[0]);
            // The species is shown wrapped in parentheses in its own view.
            tvSpecies.setText("(" + plantData.getSpecies() + ")");
            tvGenus.setText(plantData.getGenus());
            tvFamily.setText(plantData.getFamily());
            tvOrder.setText(plantData.getOrder());

            tvAllInfo.setText(getTextInfo(plantData));
        }
    }

    //Description, Habitat, Kingdom, Subkingdom, Superdivision, Division, Class, Subclass, Duration, Meaning, Cultivation, wit_and_wisdon, Uses
    private Spanned getTextInfo(PlantData plantData) {
        // Builds one HTML string where each non-null, non-empty field adds an h4 heading and a
        // paragraph in the fixed order listed above; a plant with every field empty gives an empty
        // string and so an empty text.
        String description = "";
        description += (plantData.getDescription() != null && !plantData.getDescription().equals("")) ? "<h4>Description</h4><p>" + plantData.getDescription() + "</p><br>" : "";
        description += (plantData.getHabitat() != null && !plantData.getHabitat().equals("")) ? "<h4>Habitat</h4><p>" + plantData.getHabitat() + "</p><br>" : "";

        description += (plantData.getKingdom() != null && !plantData.getKingdom().equals("")) ? "<h4>Kingdom</h4><p>" + plantData.getKingdom() + "</p><br>" : "";
        description += (plantData.getSubkingdom() != null && !plantData.getSubkingdom().equals("")) ? "<h4>Subkingdom</h4><p>" + plantData.getSubkingdom() + "</p><br>" : "";
        description += (plantData.getSuperdivision() != null && !plantData.getSuperdivision().equals("")) ? "<h4>Superdivision</h4><p>" + plantData.getSuperdivision() + "</p><br>" : "";
        description += (plantData.getDivision() != null && !plantData.getDivision().equals("")) ? "<h4>Division</h4><p>" + plantData.getDivision() + "</p><br>" : "";
        description += (plantData.getClassPlant() != null && !plantData.getClassPlant().equals("")) ? "<h4>Class</h4><p>" + plantData.getClassPlant() + "</p><br>" : "";
        description += (plantData.getSubclass() != null && !plantData.getSubclass().equals("")) ? "<h4>Subclass</h4><p>" + plantData.getSubclass() + "</p><br>" : "";

        description += (plantData.getDuration() != null && !plantData.getDuration().equals("")) ? "<h4>Duration</h4><p>" + plantData.getDuration() + "</p><br>" : "";
        description += (plantData.getMeaning() != null && !plantData.getMeaning().equals("")) ? "<h4>Meaning</h4><p>" + plantData.getMeaning() + "</p><br>" : "";

        description += (plantData.getCultivation() != null && !plantData.getCultivation().equals("")) ? "<h4>Cultivation</h4><p>" + plantData.getCultivation() + "</p><br>" : "";
        description += (plantData.getWit_and_wisdon() != null && !plantData.getWit_and_wisdon().equals("")) ? "<h4>Wit & wisdon</h4><p>" + plantData.getWit_and_wisdon() + "</p><br>" : "";

        description += (plantData.getUses() != null && !plantData.getUses().equals("")) ? "<h4>Uses</h4><p>" + plantData.getUses() + "</p><br>" : "";

        // API 24 and later use the flags form of Html.fromHtml and older versions the one-argument
        // form; both branches unescape the angle brackets first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Escaped angle brackets in field values are turned back into real tags before
            // parsing, so stored "&lt;b&gt;" renders as bold.
            description = description.replace("&lt;", "<").replace("&gt;", ">");
            // FROM_HTML_MODE_COMPACT separates block elements such as the h4 and p tags with a
            // single line break.
            return Html.fromHtml(description, Html.FROM_HTML_MODE_COMPACT);
        } else {
            description = description.replace("&lt;", "<").replace("&gt;", ">");
            return Html.fromHtml(description);
        }
    }
}
