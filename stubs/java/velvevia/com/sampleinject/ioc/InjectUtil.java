// Replacement for the sample-inject runtime: sets an activity's content view from its @ContentViewInject layout id.
package velvevia.com.sampleinject.ioc;

import android.app.Activity;

public class InjectUtil {

    public static void inject(Activity activity) {
        for (Class<?> c = activity.getClass(); c != null; c = c.getSuperclass()) {
            ContentViewInject inject = c.getAnnotation(ContentViewInject.class);
            if (inject != null) {
                activity.setContentView(inject.value());
                return;
            }
        }
    }
}
