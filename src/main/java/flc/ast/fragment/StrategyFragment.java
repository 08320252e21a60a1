/*
 * Builds a three-tab strategy screen from a child-tag request. On a non-empty result, each tab's
 * fragment is created with the hash id of the matching child tag, and the pages are linked to a
 * TabLayout through an inner adapter. The first three tags map to the three tabs in order, and a
 * shorter list repeats its last tag. Custom tab views show whether each tab is selected: the first
 * tab is styled by hand before the selection listener is attached. The title and fragment lists
 * are shared with the adapter and must stay index-aligned.
 */
package flc.ast.fragment;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.google.android.material.tabs.TabLayout;

import flc.ast.activity.MyCenterActivity;
import flc.ast.activity.tab.Tab1Fragment;
import flc.ast.activity.tab.Tab2Fragment;
import flc.ast.activity.tab.Tab3Fragment;
import flc.ast.databinding.FragmentStrategyBinding;

import gzqf.jjlhz.sokfjf.R;

import java.util.ArrayList;
import java.util.List;

import stark.common.api.StkApi;
import stark.common.api.StkResApi;
import stark.common.base.ResultCallback;
import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.StatusBarUtils;
import stark.common.bean.StkTagResBean;

public class StrategyFragment extends BaseNoModelFragment<FragmentStrategyBinding> {
    /**
     * Tab captions, read by index by getPageTitle and therefore by setupWithViewPager when it
     * builds the tab texts.
     */
    private List<String> TabTitle = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    private void getClassData() {
        StkResApi.getChildTagAndResource(this, "http://api.example/api/tag/getChildTagAndResource/EfO6yEM8dSe?",
                StkApi.createParamMap(0, 3), new ResultCallback() {
            @Override
            public void onResult(boolean success, String msg, @Nullable Object result) {
                // The result is cast to a list of tag beans; each entry can supply the hash id for
                // one tab.
                List<StkTagResBean> childTagList = (List<StkTagResBean>) result;
                // A non-empty list is required. clampIndex returns size - 1, which would be -1 for an
                // empty list and make get() throw.
                if (success && childTagList != null && childTagList.size() > 0) {
                    setTabData(childTagList);
                }
            }
        });
    }

    /**
     * The caption comes from TabTitle at the same position, so titles must be added before the
     * custom views are built.
     */
    private View getTabView(int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_tab_str, null);
        TextView tvStrWZ = view.findViewById(R.id.tvStrWZ);
        tvStrWZ.setText(TabTitle.get(position));
        return view;
    }

    /**
     * Appends to the shared lists, so it expects to run once per view.
     */
    private void setTabData(List<StkTagResBean> childTagList) {
        TabTitle.add(getString(R.string.str_tab1));
        TabTitle.add(getString(R.string.str_tab2));
        TabTitle.add(getString(R.string.str_tab3));

        // With a single tag, all three indices clamp to 0 and every tab is given that tag's hash
        // id; with five tags, only the first three are used.
        fragments.add(Tab1Fragment.newInstance(childTagList.get(clampIndex(0, childTagList.size())).getHashid()));//分类id
        fragments.add(Tab2Fragment.newInstance(childTagList.get(clampIndex(1, childTagList.size())).getHashid()));//分类id
        fragments.add(Tab3Fragment.newInstance(childTagList.get(clampIndex(2, childTagList.size())).getHashid()));//分类id

        for (String titleStr : TabTitle) {
            mDataBinding.tabLayout.addTab(mDataBinding.tabLayout.newTab().setText(titleStr));
        }
        // setupWithViewPager rebuilds the tabs from the adapter's page titles and replaces those
        // added above, so custom views must be set after it.
        mDataBinding.viewPager.setAdapter(new StrategyTabAdapter(getChildFragmentManager()));
        mDataBinding.tabLayout.setupWithViewPager(mDataBinding.viewPager);

        for (int i = 0; i < mDataBinding.tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mDataBinding.tabLayout.getTabAt(i);
            if (null != tab) {
                tab.setCustomView(getTabView(i));
            }
        }

        // The listener added below never fires for the initially selected tab 0, so its selected
        // style is applied here. Only the dot's visibility changes, not its image.
        View customView = mDataBinding.tabLayout.getTabAt(0).getCustomView();
        TextView tvStrWZ = customView.findViewById(R.id.tvStrWZ);
        ImageView ivStrDot = customView.findViewById(R.id.ivStrDot);
        ivStrDot.setVisibility(View.VISIBLE);
        tvStrWZ.setTextColor(Color.parseColor("#080000"));
        tvStrWZ.setTextSize(18);

        mDataBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                TextView tvStrWZ = customView.findViewById(R.id.tvStrWZ);
                ImageView ivStrDot = customView.findViewById(R.id.ivStrDot);
                tvStrWZ.setTextColor(Color.parseColor("#080000"));
                tvStrWZ.setTextSize(18);
                ivStrDot.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                TextView tvStrWZ = customView.findViewById(R.id.tvStrWZ);
                ImageView ivStrDot = customView.findViewById(R.id.ivStrDot);
                // This is the selected colour at alpha 0x66, about 40% opacity, with a smaller
                // text size.
                tvStrWZ.setTextColor(Color.parseColor("#66080000"));
                tvStrWZ.setTextSize(16);
                ivStrDot.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void initData() {
        // Only starts the request; the tabs appear later, when its callback succeeds.
        getClassData();
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(mActivity, mDataBinding.eventContainer1);
        EventStatProxy.getInstance().statEvent5(mActivity, mDataBinding.eventContainer5);
        // Passes the light-status-bar flag, which asks the system for dark status-bar icons.
        StatusBarUtils.setStatusBarTranslate(mActivity, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Registers the fragment itself as the listener, so the click lands in onClick below,
        // which filters by view id.
        mDataBinding.ivStrMyCenter.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only ivStrMyCenter is acted on; clicks from any other view are ignored.
        if (v.getId() == R.id.ivStrMyCenter) {
            startActivity(MyCenterActivity.class);
        }
    }

    // Clamps the index to the last valid position of a list of the given size
    private int clampIndex(int i, int size) {
        // Example: clampIndex(1, 3) returns 1, and clampIndex(2, 2) returns 1.
        return i < size ? i : size - 1;
    }

    @Override
    public int onCreate() {
        return R.layout.fragment_strategy;
    }

    /**
     * Non-static so it can read the fragment's lists; the page count follows fragments, and
     * getItem returns the prebuilt instances.
     */
    public class StrategyTabAdapter extends FragmentStatePagerAdapter {

        public StrategyTabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TabTitle.get(position);
        }
    }

}
