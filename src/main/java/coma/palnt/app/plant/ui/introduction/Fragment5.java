/*
 * Fifth introduction page, showing IntroductionActivity's list entry at index 4.
 */
package coma.palnt.app.plant.ui.introduction;

import android.widget.Button;

public class Fragment5 extends IntroductionFragment {
    Button btnSkip;

    public Fragment5() {
        super(4);
    }
}
