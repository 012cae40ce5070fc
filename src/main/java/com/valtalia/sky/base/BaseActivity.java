/*
 * Abstract base for the app's activities. onCreate shows the window over the lock screen, then
 * asks the subclass for a layout id; when that id is non-zero, it sets the layout, makes the
 * status bar transparent, registers the activity with ActivityStackManager and creates a progress
 * dialog. It then hides the soft keyboard and calls initView followed by initData. Subclasses get
 * shared toast helpers and a loading dialog, and onDestroy unregisters the activity from the
 * default EventBus.
 */
package com.valtalia.sky.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.Toast;

import com.valtalia.sky.utils.ActivityStackManager;
import com.valtalia.sky.utils.StatusUtils;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends AppCompatActivity {
    private boolean isshowtitle = true;
    private boolean isshowstate = true;
    private static Toast toast;
    /**
     * Taken from the runtime class, so each subclass gets its own simple name rather than
     * "BaseActivity".
     */
    protected final String TAG = this.getClass().getSimpleName();
    private ProgressDialog mProgressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
            //锁屏时也显示界面
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        // A layout id of 0 skips this whole block, so such a subclass gets no content view, no
        // stack registration and no progress dialog. showLoading and hideLoading need
        // mProgressDialog, which is created only here.
        if (intiLayout() != 0) {
            setContentView(intiLayout());
            //设置沉浸式状态栏
            StatusUtils.setStatusBarFullTransparent(this);
            //添加activity到栈管理中
            ActivityStackManager.addActivity(this);
            mProgressDialog = new ProgressDialog(this);
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // These run after setContentView, so views from the layout can be looked up in initView
        // before initData fills them.
        initView();
        initData();
    }


    public void setTitle(boolean ishow) {
        isshowtitle = ishow;
    }

    public void setState(boolean ishow) {
        isshowstate = ishow;
    }

    /**
     * The static toast is shared by every activity, so a new message replaces the text of the one
     * on screen instead of stacking a second toast. It is made from the application context, so it
     * keeps no activity alive.
     */
    public void toastLong(String msg) {
        if (toast == null) {
            toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG);
            toast.setText(msg);
            toast.show();
        } else {
            toast.setText(msg);
            toast.show();
        }
    }

    /**
     * Because the toast is shared, its duration is fixed by whichever helper created it first. For
     * example, calling toastShort first and then toastLong still gives a short toast; the later
     * call only changes the text.
     */
    public void toastShort(String msg) {
        if (toast == null) {
            toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
            toast.setText(msg);
            toast.show();
        } else {
            toast.setText(msg);
            toast.show();
        }
    }

    /**
     * 返回当前页面布局文件
     */
    public abstract int intiLayout();


    /**
     * 初始化页面
     */
    public abstract void initView();

    /**
     * 加载数据
     */
    public abstract void initData();

    /**
     * 加载提示框
     */
    public void showLoading() {
        // The message is fixed and not passed in, so every caller shows the same loading text.
        mProgressDialog.setMessage("正在加载。。。");
        mProgressDialog.show();
    }

    /**
     * 去掉提示框
     */
    public void hideLoading() {
        if (mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here, after super.onDestroy, stops the destroyed activity from receiving
        // further EventBus events.
        EventBus.getDefault().unregister(this);
    }

}
