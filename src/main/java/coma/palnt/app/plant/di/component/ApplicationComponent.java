/*
 * Singleton-scoped root component configured by ApplicationModule; it exposes the application and
 * its qualified Context so dependent components such as ConfigPersistentComponent can use them.
 */
package coma.palnt.app.plant.di.component;

import android.app.Application;
import android.content.Context;

import coma.palnt.app.plant.di.ApplicationContext;
import coma.palnt.app.plant.di.module.ApplicationModule;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = ApplicationModule.class)
public interface ApplicationComponent {

    /**
     * Expose the application to dependents
     */
    @ApplicationContext Context context();

    Application application();

}
