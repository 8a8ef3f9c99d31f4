/*
 * Adds a StateDelegate to the fragment host and relays its lifecycle events to the current
 * back-press handler, normally the page fragment last shown by showFragment. The handler is told
 * when the host is resumed or paused and when the back key arrives. Every relay does nothing while
 * no handler is set.
 */
package com.garrotia.wpx.base;

import android.os.Bundle;

import com.garrotia.wpx.widget.state.LifecycleListener;
import com.garrotia.wpx.widget.state.StateDelegate;

public abstract class BackHandlingActivity extends FragmentHostActivity implements LifecycleListener {
    private boolean stateEnabled = true;

    private StateDelegate stateDelegate;

    @Override
    public void onVisibilityChanged(int visibility) {
        if (getBackPressHandler() != null) {
            getBackPressHandler().onHostResumed();
        }
    }

    @Override
    public boolean onBackKey() {
        // Passes false, marking the press as not from the user, and returns false whatever the
        // handler answers.
        if (getBackPressHandler() != null) {
            getBackPressHandler().onBackPressed(false);
        }
        return false;
    }

    @Override
    public void onHostPaused() {
        if (getBackPressHandler() != null) {
            getBackPressHandler().onHostPaused();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created after super.onCreate, so the whole BaseActivity init chain has already run;
        // attach waits until onPostCreate.
        stateDelegate = new StateDelegate(this);
        stateDelegate.setListener(this);
        stateDelegate.setEnabled(stateEnabled);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (stateDelegate != null)
            stateDelegate.attach();
    }

}
