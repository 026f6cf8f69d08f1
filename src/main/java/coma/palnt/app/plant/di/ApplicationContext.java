/*
 * Runtime-retained qualifier; ApplicationComponent uses it to label the Context it exposes.
 */
package coma.palnt.app.plant.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ApplicationContext {
}
