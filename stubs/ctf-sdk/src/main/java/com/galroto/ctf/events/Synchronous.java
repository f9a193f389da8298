/* Stand-in for the collaboration server's SDK (not served): a listener method that runs inside the operation that raised the event, for events whose topic matches. */
package com.galroto.ctf.events;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Synchronous {
    String topic();

    String user();
}
