/*
 * Shows a withdrawal page made of a header with the balance passed in the intent, a three-column
 * grid of withdrawal amounts fetched from the server, and a footer with rules text and a submit
 * button. initView builds the header and footer and wires the adapter, and initData sets the texts
 * and starts the list request. Each successful reply goes through updateData, which rebuilds mData
 * into rows of three with full-width rows between them and then restores the selection.
 * selectedBean and the adapter's select position are kept in step by the item click listener and
 * by setSelected. Submitting sends the selected withdrawCode and redraws the grid from the reply.
 */
package com.valtalia.sky.ui.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valtalia.sky.Constants.EventCode;
import com.valtalia.sky.R;
import com.valtalia.sky.adapter.WithdrawAdapter;
import com.valtalia.sky.api.ApiFactory;
import com.valtalia.sky.api.RequestApi;
import com.valtalia.sky.base.BaseActivity;
import com.valtalia.sky.bean.BaseEvent;
import com.valtalia.sky.bean.HttpResult;
import com.valtalia.sky.bean.WithdrawItemBean;
import com.valtalia.sky.rx.RxSubscriber;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WithDrawMoneyActivity extends BaseActivity implements View.OnClickListener {

    private WithdrawAdapter withdrawAdapter;
    private TextView tv_gold_value;
    private TextView tv_total_cost;
    private TextView mTvTips;
    private FrameLayout mBanner150Container;
    private RecyclerView mRv;
    private TextView tv_title_text;
    /**
     * Read from the intent extra "game" with default 0; the value 1 switches the header label to
     * the game text.
     */
    private int game;
    private String coin;
    /**
     * The item the submit button sends; it is set by a tap on a real item or by setSelected, and
     * stays null until the first list arrives.
     */
    private WithdrawItemBean selectedBean;

    @Override
    public int intiLayout() {
        return R.layout.activity_with_draw_money;
    }

    @Override
    public void initView() {
        LinearLayout btn_back = findViewById(R.id.btn_back);
        ImageView iv_title_back = findViewById(R.id.iv_title_back);
        tv_title_text = findViewById(R.id.tv_title_text);
        mRv = findViewById(R.id.rv_withdraw_submit);
        RelativeLayout ll_title_container = findViewById(R.id.ll_title_container);
        // Found here in the activity layout, but getHeader below reassigns this field to the
        // header's view, so the game label set at the end of initView lands in the header.
        tv_total_cost = findViewById(R.id.tv_total_cost);

        ll_title_container.setBackgroundColor(getResources().getColor(R.color.blue));
        iv_title_back.setImageResource(R.mipmap.ic_white_left_back);
        tv_title_text.setTextColor(getResources().getColor(R.color.white));
        // Three columns; full-width rows come from spanSize 3 through the span lookup registered
        // in initListener.
        mRv.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        withdrawAdapter = new WithdrawAdapter(mData);
        // getHeader and getFooter fill tv_gold_value, mTvTips and tv_total_cost, so they must run
        // before those fields are used below and in initData.
        withdrawAdapter.addHeaderView(getHeader());
        withdrawAdapter.addFooterView(getFooter(mData));
        mRv.setAdapter(withdrawAdapter);

        btn_back.setOnClickListener(this);
        coin = getIntent().getStringExtra("coin");
        game = getIntent().getIntExtra("game",0);
        // When the "coin" extra is absent, coin is null and string concatenation shows "null元".
        tv_gold_value.setText(coin+"元");
        if (game==0){
        }else if(game==1){
            tv_total_cost.setText("游戏提现");
        }
        initListener();
    }

    protected void initListener() {
        withdrawAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                WithdrawItemBean bean = withdrawAdapter.getData().get(position);
                // itemType 2 rows are full-width spacers and isEmpty marks the blank fillers from
                // addBean, so only real amounts can become selected.
                if (bean.itemType==1&&!bean.isEmpty){
                    withdrawAdapter.setSelectPosition(position);
                    selectedBean = bean;
                }

            }
        });
        withdrawAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // Real and blank items take one column each, spacer rows take all three.
                return mData.get(position).spanSize;
            }
        });

        withdrawAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.tv_item_withdraw_list_2_button:
                        // fastType is read from the currently selected item, not from the row that
                        // was tapped. fast must be non-null on that item.
                        switchButton(withdrawAdapter.getData().get(withdrawAdapter.getSelectPosition()).fast.fastType);
                        break;
                }
            }
        });
    }

    /**
     * Maps the selected item's fastType to a screen: 2 opens login and 3 opens the invite screen;
     * other values start nothing.
     */
    private void switchButton(int fastType) {
        switch (fastType){
            case 1:

                break;
            case 2:
                Intent loginIntent = new Intent(this,LoginActivity.class);
                startActivity(loginIntent);
                break;
            case 3:
                Intent inviteIntent = new Intent(this, InvateFriendActivity.class);
                startActivity(inviteIntent);
                break;
        }
    }

    @Override
    public void initData() {
        tv_title_text.setText("提现");
        // mTvTips lives in the footer, so getFooter must already have run in initView.
        mTvTips.setText("1、单笔提现最低0.3元，最高100元\n" +
                "2、0.3元快速提现是新用户专享福利，0.5元/1元/3元提现是连续登录app快速提现福利，每个账号仅可享受一次\n" +
                "3、若提示超过当日提现额度上限，请明日再来提现，提现额度每日0点更新\n" +
                "4、如有产品提现、使用和反馈建议，请点击联系客服，我们看到留言会尽快回复\n" +
                "5、步数赚零钱拥有最终解释权，官方拒绝一切作弊行为");
        getFromWithDrawList();
    }

    private void getFromWithDrawList() {
        // Requests the withdraw options with the "rmb" type; only a reply with code "1" rebuilds
        // the grid, and other codes or errors leave it as it was.
        ApiFactory.getArticleApi().getWithDrawInfo(RequestApi.getWithDrawInfo("rmb",""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<HttpResult<ArrayList<WithdrawItemBean>>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(HttpResult<ArrayList<WithdrawItemBean>> httpResult) {
                        if (httpResult.getCode().equals("1")){
                            ArrayList<WithdrawItemBean> data = httpResult.getData();
                            updateData(data);
                        }
                    }
                });
    }
    /**
     * Rebuilds mData from the server list, e.g. 5 items give item, item, item, spacer, item, item,
     * blank, spacer; an empty list leaves mData empty.
     */
    private void updateData(ArrayList<WithdrawItemBean> data) {
        mData.clear();
        int count = 0;
        for (int i = 0; i < data.size(); i++) {
            data.get(i).itemType = 1;
            data.get(i).spanSize = 1;
            mData.add(data.get(i));
            if ((i + 1) % 3 == 0) {
                WithdrawItemBean bean = new WithdrawItemBean();
                bean.itemType = 2;
                bean.spanSize = 3;
                mData.add(bean);
                count++;
            }
        }
        //数据去除button后的余数
        int tempSize = mData.size() - count;
        // Pads the last partial row to three cells and closes it with a spacer: remainder 1 (4
        // items) adds two blanks, remainder 2 (5 items) adds one, and remainder 0 needs nothing
        // because the loop already added the spacer.
        switch (tempSize % 3) {
            case 1:
                addBean(1);
                addBean(1);
                addBean(2);
                break;
            case 2:
                addBean(1);
                addBean(2);
                break;
            case 0:
                break;
            default:
                break;
        }

        // replaceData runs only after mData is fully rebuilt, and setSelected then works with
        // positions in this new list.
        withdrawAdapter.replaceData(mData);
        setSelected();
    }
    /**
     * Backing list shared with the adapter and the span lookup; it is created at declaration so
     * initView can hand it to the adapter before any data arrives.
     */
    ArrayList<WithdrawItemBean> mData = new ArrayList<>();
    /**
     * Type 1 appends a blank one-column cell marked isEmpty, type 2 a full-width spacer; other
     * values add nothing.
     */
    private void addBean(int type) {
        switch (type) {
            case 1:
                WithdrawItemBean beanBlank = new WithdrawItemBean();
                beanBlank.itemType = 1;
                beanBlank.spanSize = 1;
                beanBlank.isEmpty = true;
                mData.add(beanBlank);
                break;
           case 2:
                WithdrawItemBean bean = new WithdrawItemBean();
                bean.itemType = 2;
                bean.spanSize = 3;
                mData.add(bean);
                break;
        }
    }
    /**
     * 设置选择项
     */
    private void setSelected() {
        // An empty list has nothing to select.
        if (mData.isEmpty()) {
            return;
        }
        // With no earlier choice the first entry is taken; after updateData that entry is a real
        // item, because the loop adds the first server item before any spacer.
        if (selectedBean == null) {
            selectedBean = mData.get(0);
            withdrawAdapter.setSelectPosition(0);
        } else {
            // Keeps the user's choice across reloads by matching withdrawCode, so the same amount
            // stays selected even if its position moved.
            for (int i = 0; i < mData.size(); i++) {
                if (selectedBean.withdrawCode.equals(mData.get(i).withdrawCode)) {
                    selectedBean = mData.get(i);
                    withdrawAdapter.setSelectPosition(i);
                    return;
                }
            }
            if (!mData.isEmpty()) {
                //默认选择第一个
                selectedBean = mData.get(0);
                withdrawAdapter.setSelectPosition(0);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseEvent(BaseEvent event) {
        // Only EVENT_POP_WITHDRAW_SUBMIT events are handled, and event.data must be a
        // WithdrawItemBean or the cast throws.
        if (event.code == EventCode.EVENT_POP_WITHDRAW_SUBMIT) {
            WithdrawItemBean itemBean = (WithdrawItemBean) event.data;
            submit(itemBean);
        }
    }

    private void submit(WithdrawItemBean itemBean) {
    }

    /**
     * Inflates the footer holding the submit button, the tips text and the banner container, and
     * keeps references to them in fields.
     */
    private View getFooter(ArrayList<WithdrawItemBean> mData) {
        View footer = View.inflate(this, R.layout.footer_withdraw_submit, null);
        TextView mTvSubmit = footer.findViewById(R.id.tv_withdraw_submit);

        mTvTips = footer.findViewById(R.id.tv_withdraw_submit_tips);
        mBanner150Container = footer.findViewById(R.id.fl_banner150_container);

        mTvSubmit.setOnClickListener(this);
        return footer;
    }

    /**
     * Inflates the header with the balance text, the game label and the record link, storing the
     * first two in fields.
     */
    private View getHeader() {
        View header = View.inflate(this, R.layout.header_withdraw_submit, null);

        tv_gold_value = header.findViewById(R.id.tv_gold_value);
        tv_total_cost = header.findViewById(R.id.tv_total_cost);
        TextView tv_withdra_record = header.findViewById(R.id.tv_withdra_record);

        tv_withdra_record.setOnClickListener(this);
        return header;
    }

    @Override
    public void onClick(View v) {
        // btn_back sits in the activity layout, tv_withdra_record in the header and
        // tv_withdraw_submit in the footer; each registers this activity as its listener.
        switch (v.getId()) {

            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_withdra_record:
                startActivity(new Intent(this, WithDrawRecordActivity.class));
                break;
            case R.id.tv_withdraw_submit:
                //提交当前选择项
                nowWithDraw();
                break;
        }
    }

    private void nowWithDraw() {
        // Nothing is sent until a list has loaded and set selectedBean.
        if (selectedBean == null) {
            return;
        }
        // Sends only the selected withdrawCode; on code "1" the returned list replaces the grid
        // through updateData, which keeps the selection by code.
        ApiFactory.getArticleApi().commitWithDrawInfo(RequestApi.commitWithCode(selectedBean.withdrawCode))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<HttpResult<ArrayList<WithdrawItemBean>>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(HttpResult<ArrayList<WithdrawItemBean>> httpResult) {
                        if (httpResult.getCode().equals("1")) {
                            ArrayList<WithdrawItemBean> data = httpResult.getData();
                            updateData(data);
                        }
                    }
                });
    }
}
