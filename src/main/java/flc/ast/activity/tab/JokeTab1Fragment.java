/*
 * Loads pages of jokes into a vertical list and lets the user share or copy a joke's text.
 * newInstance stores the starting page as text, and initData parses it, requests the first batch
 * and wires up pull-to-refresh and load-more. Each response goes to jokeTabAdapter, which initView
 * creates. The page stays fixed after parsing, and the pageSize field alone picks the page to
 * request and whether a response replaces or extends the list. Taps on an item's share or copy
 * view arrive in onItemClickCallback.
 */
package flc.ast.activity.tab;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import flc.ast.adapter.JokeTabAdapter;
import flc.ast.databinding.FragmentJokeTab1Binding;

import gzqf.jjlhz.sokfjf.R;

import java.util.List;

import stark.common.apis.ApiManager;
import stark.common.base.ResultCallback;
import stark.common.basic.base.BaseNoModelFragment;

/**
 * Shows jokes from the joke API in a vertical list, 20 a page from the page number in the
 * arguments. Growing pageSize by 20 is what loads more: it asks for the following page.
 */
public class JokeTab1Fragment extends BaseNoModelFragment<FragmentJokeTab1Binding> {

    //加载时间
    private int refreshTime = 200;
    /**
     * Counts loaded pages in steps of 20 and is not the size of one request, which is always 20:
     * 20 means one page and 60 means three. getData turns it into an offset of pageSize / 20 - 1.
     */
    private int pageSize = 20;
    private JokeTabAdapter jokeTabAdapter;

    @Override
    public int onCreate() {
        return R.layout.fragment_joke_tab1;
    }

    /**
     * The page is stored as decimal text, so 3 becomes "3", and initData parses it back.
     */
    public static JokeTab1Fragment newInstance(int page) {
        Bundle bundle = new Bundle();
        bundle.putString("PageData", page + "");
        JokeTab1Fragment jokeTab1Fragment = new JokeTab1Fragment();
        jokeTab1Fragment.setArguments(bundle);
        return jokeTab1Fragment;
    }


    @Override
    public void initData() {
        if (getArguments().getString("PageData").equals(null)) return;
        // A local captured by the listener below, so refresh and load-more always start from this
        // same page.
        int page = Integer.parseInt(getArguments().getString("PageData"));
        getData(page);
        //集成下拉刷新
        mDataBinding.refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mDataBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        mDataBinding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //上啦加载更多
                pageSize += 20;
                // Runs after pageSize has grown, so the request asks for the page after the last
                // one loaded.
                getData(page);
                // Hides the footer after 200 ms, whether or not the request has answered.
                mDataBinding.refreshLayout.finishLoadMore(refreshTime);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                //下拉刷新
                pageSize = 20;
                // pageSize is back to 20, so this asks for the starting page again and its
                // response replaces the list.
                getData(page);
                mDataBinding.refreshLayout.finishRefresh(refreshTime);
            }
        });
    }

    private void getData(int page) {
        // Asks for start + pages loaded - 1, 20 items each. With page 2 and pageSize 60 that is 2
        // + 3 - 1 = 4.
        ApiManager.jokeApi().getNewestJoke(this, page + pageSize / 20 - 1, 20, new ResultCallback() {
            @Override
            public void onResult(boolean success, String msg, @Nullable Object result) {
                List data = (List) result;
                // A failed, null or empty response leaves the list as it was and shows no message.
                if (success && data != null && data.size() > 0) {
                    // Read when the response arrives: 20 means a first load or refresh, which
                    // replaces, and anything larger appends.
                    if (pageSize == 20) {
                        jokeTabAdapter.setList(data);
                    } else {
                        jokeTabAdapter.addData(data);
                    }
                }
            }

        });
    }

    @Override
    public void initView() {
        mDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        jokeTabAdapter = new JokeTabAdapter();
        mDataBinding.recyclerView.setAdapter(jokeTabAdapter);
        // Only views with these ids report child clicks, and both listeners point at this
        // fragment.
        jokeTabAdapter.addChildClickViewIds(R.id.tvJokeShave, R.id.tvJokeCope);
        jokeTabAdapter.setOnItemClickListener(this);
        jokeTabAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Any other view id falls through and does nothing.
        switch (view.getId()) {
            case R.id.tvJokeShave:
                // 分享文本
                Intent share_intent = new Intent();
                // Sends the joke text as plain text through a chooser titled with the share
                // string.
                share_intent.setAction(Intent.ACTION_SEND);
                share_intent.putExtra(Intent.EXTRA_TEXT, jokeTabAdapter.getItem(position).getContent());
                share_intent.setType("text/plain");
                startActivity(Intent.createChooser(share_intent, getString(R.string.share)));
                break;
            case R.id.tvJokeCope:
                String copy_data = jokeTabAdapter.getItem(position).getContent();
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setText(copy_data);

                cm.getText();
                // Confirms the copy after the text is put on the clipboard.
                ToastUtils.showShort(R.string.copy_su);
                break;

        }
    }
}
