/*
 * Base for the MVP screens. onCreate inflates the layout from getLayout, binds the ButterKnife
 * views and registers the activity with App. It then builds the presenter from the subclass's type
 * argument and attaches itself as the presenter's view. onDestroy undoes these steps: it detaches
 * the presenter, releases the bindings and unregisters the activity.
 */
package com.ixvadex.putdownphone.base;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixvadex.putdownphone.app.App;

import java.lang.reflect.ParameterizedType;

/**
 * Base of every screen: binds the views, creates the presenter named by the type argument and
 * attaches it, then calls onViewCreate and initEventAndData in that order.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView {

    /**
     * Set in onCreate before either hook runs, so both hooks can call it. It is never reset to
     * null.
     */
    protected P mPresenter;
    private Unbinder mUnbinder;

    protected abstract int getLayout();

    protected abstract void initEventAndData();

    /**
     * 视图绑定后、initEventAndData 之前调用，子类在此初始化视图
     */
    protected void onViewCreate() {
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        mUnbinder = ButterKnife.bind(this);
        App.getApp().addActivity(this);
        // The presenter is created and attached before onViewCreate and initEventAndData, so both
        // can use mPresenter with its view already set.
        mPresenter = createPresenter();
        mPresenter.attachView(this);
        onViewCreate();
        initEventAndData();
    }

    /**
     * 由子类声明的泛型参数（如 BaseActivity<MainPresenter>）反射创建 presenter
     */
    @SuppressWarnings("unchecked")
    private P createPresenter() {
        // Reads only the direct superclass, so a screen must extend BaseActivity itself with a
        // concrete type argument. Going through an intermediate class breaks this cast or the one
        // below.
        ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
        Class<P> clazz = (Class<P>) type.getActualTypeArguments()[0];
        try {
            // Needs a no-argument constructor. A missing or failing one ends in the
            // RuntimeException below, which aborts onCreate.
            return clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void toast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the presenter's reference to this activity before the view bindings are released.
        mPresenter.detachView();
        mUnbinder.unbind();
        App.getApp().removeActivity(this);
    }
}
