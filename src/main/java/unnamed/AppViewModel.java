/*
 * Lets a view model hold the Application and hand it back, cast to whatever Application subtype
 * the caller asks for.
 */
package unnamed;

import android.app.Application;

public abstract class AppViewModel extends ViewModelBase {
    private final Application application;

    public AppViewModel(Application application) {
        this.application = application;
    }

    public <T extends Application> T getApplication() {
        Application application = this.application;
        return (T) application;
    }
}
