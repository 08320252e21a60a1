/*
 * Presents one tag's resources in a two-column staggered grid and opens a detail screen when an
 * entry is tapped. The hash id given to newInstance is kept in the arguments and read by initData.
 * initData loads page one and lets refresh and load-more move the page field before fetching
 * again. Results land in strTabAdapter from initView, replacing the list when page is 1 and
 * appending otherwise. A tap on the view-all control passes that entry's URL and name on.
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

public class Tab3Fragment extends BaseNoModelFragment<FragmentTab1Binding> {

    //加载时间
    private int refreshTime = 200;

    /**
     * 1-based page, raised by load-more and set back to 1 by refresh.
     */
    private int page = 1;

    private StrTabAdapter strTabAdapter;

    /**
     * The HashId is concatenated onto the request path.
     */
    private void getData(String hashId) {
        // The current page and a size of 20 are passed as parameters.
        StkResApi.getTagResourceList(
                null,
                "http://api.example/api/tag/getTagResourceList/" + hashId,
                StkApi.createParamMap(page, 20),
                new ResultCallback() {
                    @Override
                    public void onResult(boolean success, String msg, @Nullable Object result) {
                        List data = (List) result;
                        // Failed, null or empty answers leave the grid untouched.
                        if (success && data != null && data.size() > 0) {
                            // Read at response time: page 1 replaces the grid contents, and later
                            // pages append, so page 4 adds items 61 to 80.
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
        // Reads with getString the String value that newInstance put with putSerializable.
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
                // Fetches the batch for the page just incremented.
                getData(hashId);
                // Stops the footer after 200 ms, regardless of when data arrives.
                mDataBinding.refreshLayout.finishLoadMore(refreshTime);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //下拉刷新
                page = 1;
                // page is 1 again, so the result overwrites the list.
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

    /**
     * Puts the id under the "HashId" key that initData expects.
     */
    public static Tab3Fragment newInstance(String id) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("HashId", id);
        Tab3Fragment tab1Fragment = new Tab3Fragment();
        tab1Fragment.setArguments(bundle);
        return tab1Fragment;
    }

    @Override
    public void initView() {
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mDataBinding.recyclerView.setLayoutManager(layoutManager);
        strTabAdapter = new StrTabAdapter();
        strTabAdapter.type = 2;
        mDataBinding.recyclerView.setAdapter(strTabAdapter);
        // Makes the view-all control report child clicks, matched by the switch below.
        strTabAdapter.addChildClickViewIds(R.id.sllViewAll);
        strTabAdapter.setOnItemClickListener(this);
        strTabAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        switch (view.getId()) {
            case R.id.sllViewAll:
                // Static fields carry the URL and title to the detail activity, so both are
                // assigned before startActivity.
                StrategyDetailsActivity.webUrl = strTabAdapter.getItem(position).getUrl();
                StrategyDetailsActivity.webTitle = strTabAdapter.getItem(position).getName();
                startActivity(StrategyDetailsActivity.class);
                break;
        }
    }
}
