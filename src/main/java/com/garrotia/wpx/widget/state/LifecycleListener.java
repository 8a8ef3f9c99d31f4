package com.garrotia.wpx.widget.state;

/**
 * What a StateDelegate tells of its activity.
 */
public interface LifecycleListener {
    void onVisibilityChanged(int visibility);

    /**
     * @return true when the back key was consumed; false leaves it to the activity
     */
    boolean onBackKey();

    void onHostPaused();
}
