package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Marks an event subscriber method with the info/configuration for that method.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface Subscribe {
    /**
     * On which thread the event should be delivered. Default:
     * {@link org.greenrobot.eventbus.ThreadMode#POSTING}.
     */
    ThreadMode threadMode() default ThreadMode.POSTING;

    // If true, the subscriber is also handed the most recent sticky event when it registers.
    // Default is false.
    boolean sticky() default false;

    /**
     * Delivery priority of the subscriber. Default is 0.
     */
    int priority() default 0;
}
