package com.garrotia.wpx.widget.state;

import android.app.Activity;
import android.app.Application;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Watches an activity for its LifecycleListener once attached and while enabled: its pauses, its
 * window shown again when it resumes after a pause, and back key presses. The
 * window's callback and the application's lifecycle callbacks, until the activity is destroyed,
 * both run through this handler.
 */
public class StateDelegate implements InvocationHandler {
    private final Activity activity;
    private LifecycleListener listener;
    private boolean enabled;
    private boolean paused = false;
    private Window.Callback windowCallback;

    public StateDelegate(Activity activity) {
        this.activity = activity;
    }

    public void setListener(LifecycleListener listener) {
        this.listener = listener;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void attach() {
        Window window = activity.getWindow();
        windowCallback = window.getCallback();
        window.setCallback(proxy(Window.Callback.class));
        activity.getApplication().registerActivityLifecycleCallbacks(proxy(Application.ActivityLifecycleCallbacks.class));
    }

    private <T> T proxy(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, this));
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        Class<?> type = method.getDeclaringClass();
        if (type == Object.class) {
            // A proxy equals only itself, so that the application can unregister it.
            return "equals".equals(method.getName()) ? proxy == args[0] : method.invoke(this, args);
        }
        boolean listening = enabled && listener != null;
        if (type == Window.Callback.class) {
            // The back key's release is offered to the listener before the activity sees it.
            if (listening && "dispatchKeyEvent".equals(method.getName())
                    && ((KeyEvent) args[0]).getKeyCode() == KeyEvent.KEYCODE_BACK
                    && ((KeyEvent) args[0]).getAction() == KeyEvent.ACTION_UP
                    && listener.onBackKey()) {
                return true;
            }
            try {
                return method.invoke(windowCallback, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        }
        if (args[0] != activity) {
            return null;
        }
        if ("onActivityDestroyed".equals(method.getName())) {
            activity.getApplication().unregisterActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks) proxy);
        } else if (listening) {
            switch (method.getName()) {
                case "onActivityPaused":
                    paused = true;
                    listener.onHostPaused();
                    break;
                case "onActivityResumed":
                    if (paused) {
                        paused = false;
                        listener.onVisibilityChanged(View.VISIBLE);
                    }
                    break;
                default:
            }
        }
        return null;
    }
}
