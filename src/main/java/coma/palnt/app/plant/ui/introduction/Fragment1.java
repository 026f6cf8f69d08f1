/*
 * First introduction page, showing IntroductionActivity's list entry at index 0.
 */
package coma.palnt.app.plant.ui.introduction;

public class Fragment1 extends IntroductionFragment {
    public Fragment1() {
        super(0);
    }
}
