/*
 * Finds each view of the joke section's layout once, by id under the given root, and keeps it in a
 * public final field. The static bind is what the base fragment calls by reflection to build it.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import gzqf.jjlhz.sokfjf.R;

/** Views of fragment_joke, bound by hand. */
public class FragmentJokeBinding {
    private final View root;
    public final FrameLayout eventContainer1;
    public final FrameLayout eventContainer5;
    public final TextView ivMyCenter;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    private FragmentJokeBinding(View root) {
        this.root = root;
        // findViewById returns null for an id absent from the layout, so a field can be null and
        // fail only when used.
        eventContainer1 = root.findViewById(R.id.eventContainer1);
        eventContainer5 = root.findViewById(R.id.eventContainer5);
        ivMyCenter = root.findViewById(R.id.ivMyCenter);
        tabLayout = root.findViewById(R.id.tabLayout);
        viewPager = root.findViewById(R.id.viewPager);
    }

    @NonNull
    public static FragmentJokeBinding bind(@NonNull View root) {
        return new FragmentJokeBinding(root);
    }

    @NonNull
    public View getRoot() {
        return root;
    }
}
