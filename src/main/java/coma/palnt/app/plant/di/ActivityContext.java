/*
 * Runtime-retained qualifier that separates one binding of a type from others.
 */
package coma.palnt.app.plant.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityContext {
}
