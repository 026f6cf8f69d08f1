/*
 * Third introduction page, showing IntroductionActivity's list entry at index 2.
 */
package coma.palnt.app.plant.ui.introduction;

public class Fragment3 extends IntroductionFragment {
    public Fragment3() {
        super(2);
    }
}
