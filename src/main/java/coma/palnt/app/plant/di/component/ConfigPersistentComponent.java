/*
 * Component scoped @ConfigPersistent that depends on ApplicationComponent and creates an
 * ActivityComponent for each ActivityModule passed in.
 */
package coma.palnt.app.plant.di.component;

import coma.palnt.app.plant.di.ConfigPersistent;
import coma.palnt.app.plant.di.module.ActivityModule;

import dagger.Component;

@ConfigPersistent
@Component(
        dependencies = ApplicationComponent.class
)
public interface ConfigPersistentComponent {
    ActivityComponent activityComponent(ActivityModule activityModule);

}
