/*
 * Hosts page fragments in one container and shows one at a time, hiding the previous fragment and
 * adding or reusing the target by tag. Each shown fragment becomes the back-press handler and gets
 * this activity as its navigation host. Back presses therefore go to the page first, and page
 * events such as title changes come back here. The openFragment variants switch without history,
 * while startPage records a back-stack entry.
 */
package com.garrotia.wpx.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.garrotia.wpx.R;
import com.garrotia.wpx.base.callback.LifecycleCallback;
import com.garrotia.wpx.base.callback.PageNavigator;

public abstract class FragmentHostActivity extends BaseActivity implements PageNavigator {
    /**
     * Last fragment shown; it is hidden on the next switch.
     */
    private Fragment currentFragment;
    protected LifecycleCallback backPressHandler;

    /**
     * 在内容部分显示特定的Fragment
     *
     * @param containerId  Container 的id
     * @param clz          Fragment的类
     * @param tag          Fragment的标签
     * @param args         附加参数
     * @param addToHistory 是否记入历史
     */
    protected void showFragment(int containerId, Class<? extends PageFragment> clz, String tag, Bundle args, boolean addToHistory) {
        // Any failure, such as a class that cannot be instantiated, is printed and swallowed,
        // leaving the screen unchanged.
        try {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            // Reusing by tag means a second call with the same tag shows the existing instance
            // instead of a new one.
            PageFragment fragment = (PageFragment) fm.findFragmentByTag(tag);
            if (fragment == null) {
                fragment = clz.newInstance();
            }
            // Arguments are set only before the fragment is added; a reused, already added
            // instance keeps its earlier ones.
            if (args != null && !fragment.isAdded()) {
                fragment.setArguments(args);
            }

            // When the target is already current, it is hidden and shown again in the same
            // transaction.
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            if (!fragment.isAdded()) {
                transaction.add(containerId, fragment, tag);
            }
            transaction.show(fragment);
            if (addToHistory) {
                transaction.addToBackStack(tag);
            }

            currentFragment = fragment;
            // Commits even after state has been saved, so a switch made at that point can be lost
            // if the activity is restored.
            transaction.commitAllowingStateLoss();
            // Handler and host are assigned right away, while the transaction itself runs later.
            this.setBackPressHandler(fragment);
            fragment.setNavigationHost(this);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void setBackPressHandler(LifecycleCallback backPressHandler) {
        this.backPressHandler = backPressHandler;
    }

    /**
     * 在内容区域打开Fragment
     *
     * @param clz Fragment的类
     * @param tag Fragment的标签
     */
    public void openFragment(Class<? extends PageFragment> clz, String tag) {
        if (clz != null) {
            showFragment(R.id.fragment_container, clz, tag, null, false);
        }
    }

    /**
     * 在内容区域打开Fragment
     *
     * @param clz  Fragment的类
     * @param tag  Fragment的标签
     * @param args 附加参数
     */
    public void openFragmentWithArgs(Class<? extends PageFragment> clz, String tag, Bundle args) {
        if (clz != null) {
            showFragment(R.id.fragment_container, clz, tag, args, false);
        }
    }

    /**
     * Empty default; TitledActivity overrides it to show the title.
     */
    @Override
    public void onTitleChanged(String title) {

    }

    @Override
    public void selectTab(int tabId) {

    }

    /**
     * Records the page on the back stack under its tag, unlike openFragment.
     */
    @Override
    public void startPage(Class<? extends PageFragment> clz, String tag, Bundle args) {
        showFragment(R.id.fragment_container, clz, tag, args, true);
    }

    public LifecycleCallback getBackPressHandler() {
        return backPressHandler;
    }

    @Override

    public void onBackPressed() {
        // 一直返回，直到返回的Handler不处理为止
        LifecycleCallback handler = getBackPressHandler();
        // A handler returning true has consumed the press, for example by going back in web
        // history. Otherwise the default handling pops the back stack or finishes the activity.
        if (handler == null || !handler.onBackPressed(true)) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


}
