/* Stand-in for the collaboration server's SDK (not served): marks a class whose annotated methods the server calls on events. */
package com.galroto.ctf.events;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface EventListener {
    SoapVersion version();
}
