/*
 * Keeps the Application passed at construction, after a non-null check, and returns it through
 * getHostApp for code that needs the host app.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import kotlin.jvm.internal.Intrinsics;

public class ApplicationViewModel extends AndroidViewModel {

    private Application hostApp;

    public ApplicationViewModel(Application app) {
        super(app);
        Intrinsics.checkNotNullParameter(app, "app");
        this.hostApp = app;
    }

    public final Application getHostApp() {
        return hostApp;
    }
}
