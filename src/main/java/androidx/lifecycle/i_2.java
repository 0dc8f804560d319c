package androidx.lifecycle;

import androidx.lifecycle.viewmodel.CreationExtras;

/** Default of ViewModelProvider.Factory.create(Class, CreationExtras): the extras are not needed. */
public final class i_2 {
    private i_2() {
    }

    public static ViewModel b(ViewModelProvider.Factory factory, Class modelClass, CreationExtras extras) {
        return factory.create(modelClass);
    }
}
