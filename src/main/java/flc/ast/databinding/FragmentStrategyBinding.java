/*
 * Does for the strategy section's layout what FragmentJokeBinding does for the joke one, with
 * ivStrMyCenter in place of ivMyCenter. Each view is found once by id in the constructor and kept
 * in a public final field.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import gzqf.jjlhz.sokfjf.R;

/** Views of fragment_strategy, bound by hand. */
public class FragmentStrategyBinding {
    private final View root;
    public final FrameLayout eventContainer1;
    public final FrameLayout eventContainer5;
    public final TextView ivStrMyCenter;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    private FragmentStrategyBinding(View root) {
        this.root = root;
        eventContainer1 = root.findViewById(R.id.eventContainer1);
        eventContainer5 = root.findViewById(R.id.eventContainer5);
        ivStrMyCenter = root.findViewById(R.id.ivStrMyCenter);
        tabLayout = root.findViewById(R.id.tabLayout);
        viewPager = root.findViewById(R.id.viewPager);
    }

    @NonNull
    public static FragmentStrategyBinding bind(@NonNull View root) {
        // Looked up reflectively by name and View parameter, so renaming it or changing its
        // parameter fails only at runtime, as an IllegalStateException from the base fragment.
        return new FragmentStrategyBinding(root);
    }

    @NonNull
    public View getRoot() {
        return root;
    }
}
