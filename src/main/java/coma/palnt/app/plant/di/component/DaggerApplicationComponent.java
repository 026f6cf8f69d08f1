/*
 * Implements ApplicationComponent through its nested Builder. App passes an ApplicationModule in,
 * build checks that one was given, and each provision method asks the module anew. Because of
 * this, context() and application() both return the same Application that the module wraps.
 */
package coma.palnt.app.plant.di.component;

import android.app.Application;
import android.content.Context;

import coma.palnt.app.plant.di.module.ApplicationModule;

import dagger.internal.Preconditions;

/**
 * Written by hand in the form Dagger generates, since no annotation processor runs in this build.
 * Both provisions come straight from the module.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  private final ApplicationModule applicationModule;

  private DaggerApplicationComponent(Builder builder) {
    this.applicationModule = builder.applicationModule;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public Context context() {
    return applicationModule.provideContext();
  }

  @Override
  public Application application() {
    return applicationModule.provideApplication();
  }

  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {}

    public ApplicationComponent build() {
      // Calling build without a module fails here, instead of with a null module on the first
      // provision.
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // A null module throws at once, so the check in build only catches a module that was never
      // set.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }
}
