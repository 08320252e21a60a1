/*
 * Builds a six-tab joke screen once a joke request returns a non-empty list. The response only
 * decides whether the screen is built; setTabData then fills the parallel title and fragment
 * lists, hands them to a pager adapter and links a TabLayout to the pager. Each tab gets a custom
 * view whose caption colour, size and dot show whether it is selected: the first tab is styled by
 * hand, and a listener styles the rest as the selection changes. The fragment owns both lists, and
 * the inner adapter reads them by index, so they must stay equal in length.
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
import flc.ast.activity.tab.JokeTab1Fragment;
import flc.ast.databinding.FragmentJokeBinding;

import gzqf.jjlhz.sokfjf.R;

import java.util.ArrayList;
import java.util.List;

import stark.common.apis.ApiManager;
import stark.common.apis.base.JokeBean;
import stark.common.base.ResultCallback;
import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.event.EventStatProxy;

public class JokeFragment extends BaseNoModelFragment<FragmentJokeBinding> {
    /**
     * Tab captions, index-aligned with fragments; getPageTitle returns them, and
     * setupWithViewPager builds the tab texts from them.
     */
    private List<String> TabTitle = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    private void getClassData() {
        // Tabs are built only inside this callback, so if the request fails or returns an empty or
        // null list, setTabData never runs and the pager gets no adapter.
        ApiManager.jokeApi().getNewestJoke(this, 7, 5, new ResultCallback() {
            @Override
            public void onResult(boolean success, String msg, @Nullable Object result) {
                List<JokeBean> beans = (List<JokeBean>) result;
                if (success && beans != null && beans.size() > 0) {
                    setTabData(beans);
                }
            }
        });
    }

    private View getTabView(int position) {
        // Inflated without a parent, and the caption is read from TabTitle at the same index, so
        // the titles must be added before any custom view is built.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_tab_str, null);
        TextView tvStrWZ = view.findViewById(R.id.tvStrWZ);
        tvStrWZ.setText(TabTitle.get(position));
        return view;
    }

    /**
     * Both lists are appended to rather than replaced, so this expects to run once for a given
     * view.
     */
    private void setTabData(List<JokeBean> beans) {
        TabTitle.add(getString(R.string.joke_tab1));
        TabTitle.add(getString(R.string.joke_tab2));
        TabTitle.add(getString(R.string.joke_tab3));
        TabTitle.add(getString(R.string.joke_tab4));
        TabTitle.add(getString(R.string.joke_tab5));
        TabTitle.add(getString(R.string.joke_tab6));

        // Page n gets JokeTab1Fragment.newInstance(n + 1), so tab 0 gets 1 and tab 5 gets 6.
        fragments.add(JokeTab1Fragment.newInstance(1));
        fragments.add(JokeTab1Fragment.newInstance(2));
        fragments.add(JokeTab1Fragment.newInstance(3));
        fragments.add(JokeTab1Fragment.newInstance(4));
        fragments.add(JokeTab1Fragment.newInstance(5));
        fragments.add(JokeTab1Fragment.newInstance(6));

        for (String titleStr : TabTitle) {
            mDataBinding.tabLayout.addTab(mDataBinding.tabLayout.newTab().setText(titleStr));
        }
        // setupWithViewPager refills the tab strip from the adapter's page titles and replaces the
        // tabs added above, which is why custom views are attached only after this call.
        mDataBinding.viewPager.setAdapter(new JokePagerAdapter(getChildFragmentManager()));
        mDataBinding.tabLayout.setupWithViewPager(mDataBinding.viewPager);

        for (int i = 0; i < mDataBinding.tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mDataBinding.tabLayout.getTabAt(i);
            if (null != tab) {
                tab.setCustomView(getTabView(i));
            }
        }

        // Tab 0 is already selected when the listener is added below, so onTabSelected never fires
        // for it and its selected style is applied here by hand. getTabAt(0) is not null because
        // six tabs exist by now.
        View customView = mDataBinding.tabLayout.getTabAt(0).getCustomView();
        TextView tvStrWZ = customView.findViewById(R.id.tvStrWZ);
        ImageView ivStrDot = customView.findViewById(R.id.ivStrDot);
        ivStrDot.setImageResource(R.drawable.quan2);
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
                ivStrDot.setImageResource(R.drawable.quan2);
                ivStrDot.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                TextView tvStrWZ = customView.findViewById(R.id.tvStrWZ);
                ImageView ivStrDot = customView.findViewById(R.id.ivStrDot);
                // This is the selected colour with alpha 0x66, about 40% opacity, and two sizes
                // smaller, so unselected captions fade rather than change hue.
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
        // Only starts the request; the tabs and pager are set up later, in its callback.
        getClassData();
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(mActivity, mDataBinding.eventContainer1);
        EventStatProxy.getInstance().statEvent5(mActivity, mDataBinding.eventContainer5);
        mDataBinding.ivMyCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(MyCenterActivity.class);
            }
        });
    }

    private int clampIndex(int i, int size) {
        return i < size ? i : size;
    }

    /**
     * Non-static, so it reads the fragment's lists directly; getItem hands back the prebuilt
     * instances instead of creating new ones per position.
     */
    public class JokePagerAdapter extends FragmentStatePagerAdapter {

        public JokePagerAdapter(FragmentManager fm) {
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

    @Override
    public int onCreate() {
        // Layout resource for this screen, the one FragmentJokeBinding is generated from.
        return R.layout.fragment_joke;
    }


}
