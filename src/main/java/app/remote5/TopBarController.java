/*
 * Refreshes the top bar in two independent steps that both read the host field. First it hides the
 * session's top bar view, if a session and view exist. Then it schedules work on the fragment's
 * target view with a DispatchRunnable bound to this controller.
 */
package app.remote5;

import com.bravovik.remotefortoshiba.topbar.TopBarView;

import java.util.ArrayList;

import app.ui.touch.DragTouchListener;
import app.ui.tasks.DispatchRunnable;

import session.DeviceSession;

import app.ui2.BaseScreen;

import touchpad.TouchPadListener;
import android.view.View;

public final class TopBarController implements TouchPadListener {
    public TopBarHost host = null;
    public ArrayList items;
    public int pageCount;
    public int itemCount;
    public int pageIndex;
    public DragTouchListener listener;

    /**
     * Both steps cast host to TouchPadFragment, so any TopBarHost stored here must be one or a
     * ClassCastException follows; a null host skips both steps.
     */
    public void refreshTopBar(){
        TopBarHost host = this.host;
        if(host != null){
            DeviceSession session = com.google.android.recaptcha.internal.a.a((TouchPadFragment) host);
            TopBarView view;
            if (session != null) {
                // A non-null session must also be a BaseScreen for this cast to succeed.
                view = ((BaseScreen) session).getTopBarView();
            } else {
                view = null;
            }
            if (view != null) {
                int stability = TopBarView.DEFAULT_VALUE;
                view.animateHide(false, 250L, null);
            }
        }
        host = this.host;
        if(host != null){
            View target = ((TouchPadFragment) host).getTarget();
            if(target != null) {
                // Skipped when the fragment has no target view; the runnable is built with this
                // controller and the number 26.
                com.bumptech.glide.f_2.p(0, 5, 0L, target, new DispatchRunnable(this, 26));
            }

        }
    }


}
