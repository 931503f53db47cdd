// Stand-in for RxBus 2.x (com.hwangjr.rxbus; the served 2.0.1 lacks Bus.hasRegistered):
// annotation.Subscribe. Marks a public one-argument method of a registered object; no tags means
// Tag.DEFAULT.
package com.hwangjr.rxbus.annotation;

import com.hwangjr.rxbus.thread.EventThread;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscribe {
    Tag[] tags() default {};

    EventThread thread() default EventThread.MAIN_THREAD;
}
