// Stand-in for RxBus 2.x (com.hwangjr.rxbus; the served 2.0.1 lacks Bus.hasRegistered): annotation.Tag,
// the tag a @Subscribe method listens on. Events posted without a tag carry DEFAULT.
package com.hwangjr.rxbus.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Tag {
    String DEFAULT = "rxbus_default_tag";

    String value() default DEFAULT;
}
