/*
 * Base for layout-driven activities. onCreate sets the content view from getLayoutId and then runs
 * the overridable hooks in a fixed order, so subclasses extend it by filling in the empty hooks.
 */
package com.garrotia.wpx.base;

import android.os.Bundle;
import android.view.View;

public abstract class BaseActivity extends NavigableActivity {
    /**
     * 获取该界面的根视图id
     *
     * @return 布局id
     */
    protected abstract int getLayoutId();

    /**
     * 阅读并初始化界面使用的参数，在设置内容视图之后、初始化界面之前调用。
     * @param bundle bundle
     */
    public void readArguments(Bundle bundle) {
    }

    /**
     * 初始化需要的对象
     */
    public void initViews() {

    }

    /**
     * 从网络或本地加载数据，并初始化到View中
     */
    public void initData() {

    }

    /**
     * 初始化事件监听器和回调
     */
    public void initListeners() {
    }


    /**
     * 找到内容View下的子控件
     *
     * @param id 控件的id
     * @return 控件对象
     */
    protected <T extends View> T findView(int id) {
        // Generic lookup; the cast to T is unchecked, so asking for the wrong type fails at the
        // caller with a ClassCastException.
        return super.findViewById(id);
    }

    /**
     * 在全下所有信息初始化之后调用
     */
    protected void afterCreate() {

    }

    @Override
    @Deprecated
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Extras are null when the intent carries none, so readArguments overrides must accept
        // null.
        readArguments(getIntent().getExtras());
        initViews();
        initData();
        initListeners();
        afterCreate();
    }
}
