package android.support.v7.app;

import android.app.Activity;
import android.support.v4.app.FragmentManager;

/**
 * Stand-in for the support library's activity base: the framework's Activity, whose fragment
 * manager does the work.
 */
public class AppCompatActivity extends Activity {
    public FragmentManager getSupportFragmentManager() {
        return new FragmentManager(getFragmentManager());
    }
}
