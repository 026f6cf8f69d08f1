/*
 * Second introduction page, showing IntroductionActivity's list entry at index 1.
 */
package coma.palnt.app.plant.ui.introduction;

public class Fragment2 extends IntroductionFragment {
    public Fragment2() {
        super(1);
    }
}
