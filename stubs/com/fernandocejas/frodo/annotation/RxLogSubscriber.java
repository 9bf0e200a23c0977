// Replacement for Frodo's @RxLogSubscriber (not served): marks an rx Subscriber whose events Frodo
// logs in debug builds through bytecode weaving. This build weaves nothing, so the annotation only
// marks the class.
package com.fernandocejas.frodo.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface RxLogSubscriber {
}
