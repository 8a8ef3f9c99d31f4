/*
 * Fragment base that runs a fixed setup order and keeps one state Bundle across view rebuilds.
 * onCreate reads the arguments. onCreateView inflates getLayoutId and calls initViews, initData
 * and initListeners. onActivityCreated either restores state or runs initDefault. saveState writes
 * into the same bundle when the view is destroyed and when instance state is saved, under the key
 * TAG_STATUS.
 */
package com.garrotia.wpx.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewFragment extends ActivityLauncherFragment {
    private View rootView;
    /**
     * Kept on the instance, so it survives onDestroyView while the fragment itself lives, for
     * example on the back stack.
     */
    private Bundle state;

    protected abstract int getLayoutId();

    /**
     * 初始化一些内部控件
     */
    public void initViews() {

    }

    /**
     * 初始化数据，跟网络进行交互
     */
    public void initData() {

    }

    /**
     * 初始化监听器等
     */
    public void initListeners() {

    }

    /**
     * 在提供的参数出发
     *
     * @param bundle 参数
     */
    public void readArguments(final Bundle bundle) {
    }

    /**
     * 还原之前保存的状态，在{@link #onActivityCreated(Bundle)}中被调用
     *
     * @param state {@link Bundle}
     */
    protected void restoreState(Bundle state) {
    }

    /**
     * 针对没有上次记录而进行的默认初始化
     */
    protected void initDefault() {

    }

    /**
     * 将根View标记，由子类使用
     *
     * @param rootView 根View
     */
    protected void setRootView(View rootView) {
        this.rootView = rootView;
    }

    /**
     * 此方法会在{@link #onDestroyView()}和{@link #onSaveInstanceState(Bundle)}中被调用,
     * 用来捕获当前状态
     * 在此方法中保存的Bundle值会在{@link #restoreState(Bundle)}中恢复，
     * {@link #restoreState(Bundle)}在{@link #onActivityCreated(Bundle)}中被调用
     * 请勿在此方法中进行其他无关操作
     *
     * @param state 状态
     */
    protected void saveState(Bundle state) {
    }

    protected <T extends View> T findView(int id) {
        // Throws if called before onCreateView has set the root view, for example from
        // readArguments.
        if (rootView == null)
            throw new NullPointerException("This Fragment Haven't A Content View with the id" + id);
        return (T) rootView.findViewById(id);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A saved bundle wins over the in-memory one. On a first creation state is null, so
        // initDefault runs. Once onDestroyView has filled state, a later call on the same instance
        // restores it instead.
        if (savedInstanceState != null) {
            Bundle state = savedInstanceState.getBundle("TAG_STATUS");
            if (state != null) {
                this.state = state;
            }
        }
        if (state != null) {
            restoreState(state);
        } else {
            initDefault();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so arguments are read before any view exists.
        readArguments(getArguments());
    }

    @Deprecated
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // The root must be set before the init hooks so that findView works inside them.
        setRootView(view);
        initViews();
        initData();
        initListeners();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Created lazily so that saveState always receives a non-null bundle.
        if (state == null) {
            state = new Bundle();
        }
        saveState(state);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (state == null) {
            state = new Bundle();
        }
        saveState(state);
        // Stored under TAG_STATUS, the key onActivityCreated reads back.
        outState.putBundle("TAG_STATUS", state);
    }
}
