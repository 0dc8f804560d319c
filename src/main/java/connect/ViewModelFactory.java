/*
 * Factory that builds a ConnectionViewModel from the application and the connection activity,
 * which is stored as its ProtocolHolder.
 */
package connect;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.bravovik.remotefortoshiba.connect.ConnectionActivity;

public final class ViewModelFactory implements ViewModelProvider.Factory {
    public final Application application;
    public final ProtocolHolder callback;

    public ViewModelFactory(Application application, ConnectionActivity connectionActivity) {
        u3.j_2.w(connectionActivity, "callback");
        this.application = application;
        this.callback = connectionActivity;
    }

    @Override
    public final ViewModel create(Class cls) {
        u3.j_2.w(cls, "modelClass");
        // isAssignableFrom also accepts supertypes, so asking for ViewModel itself yields a
        // ConnectionViewModel too.
        if (cls.isAssignableFrom(ConnectionViewModel.class)) {
            return new ConnectionViewModel(this.application, this.callback);
        }
        // Any unrelated class, such as another view model, fails here.
        throw new IllegalArgumentException("Unknown ViewModel class");
    }

    @Override
    public final ViewModel create(Class cls, CreationExtras creationExtras) {
        // The extras overload defers to i_2.b instead of handling the extras itself.
        return androidx.lifecycle.i_2.b(this, cls, creationExtras);
    }
}
