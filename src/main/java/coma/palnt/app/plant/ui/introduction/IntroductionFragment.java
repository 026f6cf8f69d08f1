/*
 * Page fragment that inflates the shared introduction layout and binds its views with ButterKnife.
 * It then reads its own entry from the hosting IntroductionActivity's list, using the index a
 * subclass passes in. It therefore needs IntroductionActivity as its host and an entry at that
 * index, or onCreateView throws.
 */
package coma.palnt.app.plant.ui.introduction;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import coma.palnt.app.plant.R;
import coma.palnt.app.plant.ui.main.MainActivity;

/**
 * One introduction page: the picture and text of IntroductionActivity's entry at its index.
 * Fragment1 to Fragment5 are its five pages; their bindings fill these fields.
 */
public abstract class IntroductionFragment extends Fragment {
    TextView textView;
    RelativeLayout layoutBg;

    private final int index;

    IntroductionFragment(int index) {
        this.index = index;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_introduction, container, false);
        ButterKnife.bind(this, view);
        // The cast throws ClassCastException if any other activity hosts this fragment.
        ImageEntity entity = ((IntroductionActivity) getActivity()).getListImg().get(index);
        layoutBg.setBackgroundResource(entity.getImage());
        // The text passes through IntroductionActivity.getTextInfo before it is shown, rather than
        // appearing raw.
        textView.setText(IntroductionActivity.getTextInfo(entity.getText()));
        return view;
    }

    /**
     * Finishing after starting MainActivity takes the introduction off the back stack.
     */
    public void pressSkip() {
        startActivity(new Intent(getActivity(), MainActivity.class));
        getActivity().finish();
    }
}
