/*
 * Dagger factory for SearchPresenter. The presenter has no constructor dependencies, so create()
 * returns one shared factory instance, while get() and newSearchPresenter() each build a fresh
 * presenter.
 */
package coma.palnt.app.plant.ui.main.search;

import dagger.internal.Factory;

/**
 * A {@link Factory} for {@link SearchPresenter}.
 *
 */
public final class SearchPresenter_Factory implements Factory<SearchPresenter> {
  private static final SearchPresenter_Factory INSTANCE = new SearchPresenter_Factory();

  @Override
  public SearchPresenter get() {
    return provideInstance();
  }

  public static SearchPresenter provideInstance() {
    return new SearchPresenter();
  }

  public static SearchPresenter_Factory create() {
    return INSTANCE;
  }

  public static SearchPresenter newSearchPresenter() {
    return new SearchPresenter();
  }
}
