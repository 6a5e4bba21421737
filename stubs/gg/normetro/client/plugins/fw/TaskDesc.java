// Stand-in of the game client host, not the real client: written from the plug-in's calls.
package gg.normetro.client.plugins.fw;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TaskDesc
{
    String name();

    /** Higher runs first in each pass. */
    int priority() default 0;

    /** A blocking task that acts ends the pass. */
    boolean blocking() default false;

    /** Whether the task's @Subscribe methods get events. */
    boolean register() default false;
}
