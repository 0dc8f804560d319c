package androidx.core.content.res;

import app.ui.binding.MicRecognitionBinding;
import app.ui.listeners.MicRecognitionView;

/** End action of a fade; case 3 gives the mic popup's faded-out cancel button its new text. */
public final class a implements Runnable {
    public final Object target;
    public final int value;
    public final int id;

    public a(Object target, int value, int id) {
        this.target = target;
        this.value = value;
        this.id = id;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 3: {
                MicRecognitionView view = (MicRecognitionView) this.target;
                androidx.appcompat.widget.AppCompatTextView cancelBtn = ((MicRecognitionBinding) view.getBinding()).cancelBtn;
                cancelBtn.setText(this.value);
                com.bumptech.glide.f_2.n(cancelBtn, 300L, null);
                return;
            }
            default:
                return;
        }
    }
}
