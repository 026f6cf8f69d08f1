/*
 * Searches plants by text through SearchPresenter and lists the results, marking each as favorite
 * or not by checking the local database. The fragment is the presenter's view: search() starts a
 * query, onSearchCompleted drops duplicate ids, and fillDataToRecycleView rebuilds plantList,
 * which the adapter shares. Favorite changes write to DBManager and post "from_search" on the
 * EventBus, while a "from_favorite" message or onResume re-reads the favorite state. The list,
 * loading and failure panels are switched so that exactly one of them is visible at a time.
 */
package coma.palnt.app.plant.ui.main.search;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import coma.palnt.app.plant.R;
import coma.palnt.app.plant.data.local.DBManager;
import coma.palnt.app.plant.data.modal.PlantData;
import coma.palnt.app.plant.data.modal.PlantSearchResponse;
import coma.palnt.app.plant.ui.base.dialog.LoadingDialog;
import coma.palnt.app.plant.ui.main.adapter.PlantAdapter;
import coma.palnt.app.plant.ui.main.plantDetail.PlantDetailActivity;
import coma.palnt.app.plant.util.DialogFactory;
import coma.palnt.app.plant.util.Other;

import java.util.ArrayList;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class SearchFragment extends Fragment implements SearchMvpView {

    @BindView(R.id.edt_search)
    EditText edtSearch;

    @BindView(R.id.rc_view)
    RecyclerView recyclerView;
    @BindView(R.id.layout_load)
    LinearLayout layoutLoad;
    @BindView(R.id.layout_load_fail)
    LinearLayout layoutLoadFail;

    /**
     * Created and attached in onCreate, before any search can be started.
     */
    private SearchPresenter searchPresenter;
    private PlantData plant;
    /**
     * Holds plantList by reference, so changing plantList and then calling notifyDataSetChanged
     * updates what is shown.
     */
    PlantAdapter plantAdapter;
    /**
     * The deduplicated results of the last search; fillDataToRecycleView copies them into
     * plantList.
     */
    private ArrayList<PlantData> resultList = new ArrayList<>();
    ArrayList<PlantData> plantList = new ArrayList<>();
    DBManager dbManager;

    /**
     * Every position here indexes plantList, the list the adapter shows.
     */
    private PlantAdapter.PlantClickInterface plantClickInterface = new PlantAdapter.PlantClickInterface() {
        @Override
        public void onClickItem(int position) {
            PlantData plant = plantList.get(position);
            // The plant goes to the detail screen as JSON under "plant_data", the key
            // PlantDetailActivity parses.
            startActivity(new Intent(getContext(), PlantDetailActivity.class)
                    .putExtra("plant_data", new Gson().toJson(plant)));
        }

        @Override
        public void onSelected(int position) {

            PlantData plant = plantList.get(position);
            // Only a non-favorite is changed. Any stored row is deleted before the FAVORITE copy is
            // added.
            if (plant.getType() != PlantAdapter.FAVORITE) {
                plant.setType(PlantAdapter.FAVORITE);
                dbManager.deletePlant(plant);
                dbManager.addPlant(plant);
            }

            // The list is redrawn and "from_search" is posted even when the plant was already a
            // favorite.
            plantAdapter.notifyDataSetChanged();

            EventBus.getDefault().post("from_search");
        }

        @Override
        public void onCancel(int position) {
            // Asks before removing; Cancel only dismisses and leaves the type as it is.
            DialogFactory.createDialog(getContext(), getString(R.string.delete_title_fav), null, getString(R.string.delete), getString(R.string.cancel), null, (dialog, which) -> {
                switch (which) {
                    case DialogInterface.BUTTON_NEGATIVE:
                        dialog.dismiss();
                        break;
                    case DialogInterface.BUTTON_POSITIVE:
                        dialog.dismiss();
                        // The plant is looked up by position when Delete is pressed, not when the
                        // dialog opened.
                        final PlantData plant = plantList.get(position);
                        // DETECT marks a non-favorite, matching what fillDataToRecycleView sets
                        // for plants not found in the database.
                        if (plant.getType() == PlantAdapter.FAVORITE) {
                            plant.setType(PlantAdapter.DETECT);
                            dbManager.deletePlant(plant);
                        }

                        plantAdapter.notifyDataSetChanged();
                        EventBus.getDefault().post("from_search");
                        break;
                }
            }).show();
        }
    };

    /**
     * Clearing the text also fires onTextChange, which shows the list again.
     */
    @OnClick(R.id.tv_cancel)
    public void cancelSearch() {
        edtSearch.setText("");
    }

    /**
     * Only empty or whitespace text resets the panels; typing alone never starts a search.
     */
    @OnTextChanged(R.id.edt_search)
    public void onTextChange() {
        if (edtSearch.getText().toString().trim().length() == 0) {
            recyclerView.setVisibility(View.VISIBLE);
            layoutLoad.setVisibility(View.GONE);
            layoutLoadFail.setVisibility(View.GONE);
        }
    }

    /**
     * Whitespace-only input is ignored; otherwise the trimmed text is sent and the loading panel
     * replaces the list until onSearchCompleted.
     */
    @OnClick(R.id.img_search)
    public void search() {
        if (edtSearch.getText().toString().trim().length() > 0) {
            searchPresenter.searchPlant(edtSearch.getText().toString().trim());
            recyclerView.setVisibility(View.GONE);
            layoutLoad.setVisibility(View.VISIBLE);
            layoutLoadFail.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The database and presenter are made here, once per fragment instance, before any views
        // exist.
        dbManager = new DBManager(getContext());
        searchPresenter = new SearchPresenter();
        searchPresenter.attachView(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View homeView = inflater.inflate(R.layout.fragment_search, container, false);
        ButterKnife.bind(this, homeView);

        // The bar below the action bar gets the action bar's height and a top margin of the status
        // bar height, e.g. a status bar height of 63 pushes it down by 63.
        LinearLayout belowActionbar = homeView.findViewById(R.id.bellow_actionbar);
        if (belowActionbar != null) {
            int statusBar = Other.getStatusBarHeight(getActivity());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    Other.getActionBarHeight(getContext()));
            params.setMargins(0, statusBar, 0, 0);
            belowActionbar.setLayoutParams(params);
        }

        plantAdapter = new PlantAdapter(getContext(), plantList, plantClickInterface);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(plantAdapter);

        recyclerView.setVisibility(View.VISIBLE);
        layoutLoad.setVisibility(View.GONE);
        layoutLoadFail.setVisibility(View.GONE);

        edtSearch.setImeActionLabel(this.getString(R.string.search), EditorInfo.IME_ACTION_GO);
        // The keyboard's GO action runs the same search as the icon; returning false leaves the
        // default handling in place.
        edtSearch.setOnEditorActionListener((v, actionId, event) -> {
            Timber.e("setOnEditorActionListener: " + actionId);
            if (actionId == EditorInfo.IME_ACTION_GO) {
                search();
            }
            return false;
        });


        return homeView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void showLoading() {
        LoadingDialog.show(getContext());
    }

    @Override
    public void hideLoading() {
        LoadingDialog.hide();
    }

    @Override
    public void onSearchCompleted(PlantSearchResponse plantResponse) {
        // A null response or an empty data list shows the failure panel instead of the list.
        if (plantResponse != null) {
            if (plantResponse.getData().size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                layoutLoad.setVisibility(View.GONE);
                layoutLoadFail.setVisibility(View.GONE);

                // Empties the previous result list before resultList is pointed at the new one.
                resultList.clear();
                // resultList now is the response's own list, so the removals below change that
                // list.
                resultList = plantResponse.getData();

                //remove items with duplicate ids
                if (resultList.size() > 1) {
                    // For each i, later items with the same id are removed and j steps back so the
                    // item that shifts into j is checked too; e.g. ids 5,7,5,5 become 5,7, keeping
                    // first occurrences.
                    for (int i = 0; i < resultList.size() - 1; i++) {
                        for (int j = i + 1; j < resultList.size(); j++) {
                            if (resultList.get(j).getId() == resultList.get(i).getId()) {
                                resultList.remove(j);
                                j--;
                            }
                        }
                    }
                }

                fillDataToRecycleView();

            } else {
                recyclerView.setVisibility(View.GONE);
                layoutLoad.setVisibility(View.GONE);
                layoutLoadFail.setVisibility(View.VISIBLE);
            }
        } else {
            recyclerView.setVisibility(View.GONE);
            layoutLoad.setVisibility(View.GONE);
            layoutLoadFail.setVisibility(View.VISIBLE);
        }
    }

    public void fillDataToRecycleView() {
        // Rebuilt from scratch on each call, so plantList ends up matching resultList with fresh
        // favorite types.
        plantList.clear();
        for (PlantData plantData : resultList) {
            // Favorite state is re-read from the database each time. Anything not found as FAVORITE
            // gets DETECT.
            PlantData plantExistOld = dbManager.getPlantById(plantData.getId(), PlantAdapter.FAVORITE);
            plantData.setType(plantExistOld == null ? PlantAdapter.DETECT : PlantAdapter.FAVORITE);
            Timber.e("getPlant by id: " + dbManager.getPlantById(plantData.getId(), PlantAdapter.FAVORITE));
            plantList.add(plantData);
        }

        plantAdapter.notifyDataSetChanged();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registers only when not yet registered, since onStart runs on each return to the
        // foreground; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String message) {
        // Other strings, including this fragment's own "from_search", are ignored.
        if (message.equals("from_favorite")) {
            fillDataToRecycleView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.e("onResum search.....");
        // Refreshes the favorite marks on return, e.g. after the detail screen changed one.
        fillDataToRecycleView();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
