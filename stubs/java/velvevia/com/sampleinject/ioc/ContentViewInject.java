// Replacement for the sample-inject annotation: names the layout an activity's content view is set from.
package velvevia.com.sampleinject.ioc;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ContentViewInject {
    int value();
}
