/*
 * Lists one tag's resources in a three-column staggered grid, 20 per request, and opens the detail
 * screen for a tapped entry. The tag's hash id travels from newInstance through the arguments to
 * initData. initData makes the first request and hooks refresh and load-more to the page field.
 * Each response fills strTabAdapter, created in initView, replacing the list on page 1 and
 * appending otherwise. Tapping an entry's view-all control hands its URL and name to the detail
 * activity.
 */
package flc.ast.activity.tab;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import flc.ast.activity.StrategyDetailsActivity;
import flc.ast.adapter.StrTabAdapter;
import flc.ast.databinding.FragmentTab1Binding;

import gzqf.jjlhz.sokfjf.R;

import java.util.List;

import stark.common.api.StkApi;
import stark.common.api.StkResApi;
import stark.common.base.ResultCallback;
import stark.common.basic.base.BaseNoModelFragment;

public class Tab2Fragment extends BaseNoModelFragment<FragmentTab1Binding> {

    //加载时间
    private int refreshTime = 200;

    /**
     * Starts at 1, grows by one per load-more and is reset to 1 by a pull-to-refresh.
     */
    private int page = 1;

    private StrTabAdapter strTabAdapter;

    /**
     * The HashId becomes the last path segment of the request.
     */
    private void getData(String hashId) {
        // Sends the current page and a size of 20 with the request.
        StkResApi.getTagResourceList(
                null,
                "http://api.example/api/tag/getTagResourceList/" + hashId,
                StkApi.createParamMap(page, 20),
                new ResultCallback() {
                    @Override
                    public void onResult(boolean success, String msg, @Nullable Object result) {
                        List data = (List) result;
                        // Nothing changes on a failed, null or empty result.
                        if (success && data != null && data.size() > 0) {
                            // Checked when the response lands: page 1 swaps in a fresh list, and
                            // page 2 and up append, so page 2 adds items 21 to 40.
                            if (page == 1) {
                                strTabAdapter.setList(data);
                            } else {
                                strTabAdapter.addData(data);
                            }
                        }
                    }
                });
    }

    @Override
    public void initData() {
        // getString reads back the String that newInstance stored with putSerializable.
        String hashId = getArguments().getString("HashId");
        getData(hashId);
        //集成下拉刷新
        mDataBinding.refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mDataBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        mDataBinding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //上啦加载更多
                page++;
                // Runs after the increment, so it asks for the following batch.
                getData(hashId);
                // Closes the footer after 200 ms without waiting for the request.
                mDataBinding.refreshLayout.finishLoadMore(refreshTime);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //下拉刷新
                page = 1;
                // With page reset, the response replaces the entire list.
                getData(hashId);
                mDataBinding.refreshLayout.finishRefresh(refreshTime);
            }
        });
    }

    @Override
    public int getPageType() {
        return 6;
    }


    @Override
    public int onCreate() {
        return R.layout.fragment_tab1;
    }

    public static Tab2Fragment newInstance(String id) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("HashId", id);
        Tab2Fragment tab1Fragment = new Tab2Fragment();
        tab1Fragment.setArguments(bundle);
        return tab1Fragment;
    }


    @Override
    public void initView() {
        // Three columns here, while the other two tab fragments use two.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        mDataBinding.recyclerView.setLayoutManager(layoutManager);
        strTabAdapter = new StrTabAdapter();
        strTabAdapter.type = 1;
        mDataBinding.recyclerView.setAdapter(strTabAdapter);
        // Only this child id produces clicks that onItemClickCallback acts on.
        strTabAdapter.addChildClickViewIds(R.id.sllViewAll);
        strTabAdapter.setOnItemClickListener(this);
        strTabAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        switch (view.getId()) {
            case R.id.sllViewAll:
                // Both values go through static fields of the detail activity and are assigned
                // before it is started.
                StrategyDetailsActivity.webUrl = strTabAdapter.getItem(position).getUrl();
                StrategyDetailsActivity.webTitle = strTabAdapter.getItem(position).getName();
                startActivity(StrategyDetailsActivity.class);
                break;

        }
    }
}
