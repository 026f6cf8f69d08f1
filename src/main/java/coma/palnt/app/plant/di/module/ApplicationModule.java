/*
 * Dagger module around the Application. It serves that object both as Application and, under the
 * @ApplicationContext qualifier, as Context, so the two provisions always return the same
 * instance.
 */
package coma.palnt.app.plant.di.module;

import android.app.Application;
import android.content.Context;

import coma.palnt.app.plant.di.ApplicationContext;

import dagger.Module;
import dagger.Provides;

@Module
public class ApplicationModule {
    private final Application application;

    public ApplicationModule(Application application) {
        this.application = application;
    }

    @Provides
    public Application provideApplication() {
        return application;
    }

    @Provides
    @ApplicationContext
    public Context provideContext() {
        return application;
    }
}
