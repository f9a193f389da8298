/* Stand-in for the collaboration server's SDK (not served): a listener method that runs after the operation, without holding it up, for events whose topic matches. */
package com.galroto.ctf.events;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Asynchronous {
    String topic();

    String user();
}
