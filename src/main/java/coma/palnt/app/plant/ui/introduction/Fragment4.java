/*
 * Fourth introduction page, showing IntroductionActivity's list entry at index 3.
 */
package coma.palnt.app.plant.ui.introduction;

import android.widget.Button;

public class Fragment4 extends IntroductionFragment {
    Button btnSkip;

    public Fragment4() {
        super(3);
    }
}
