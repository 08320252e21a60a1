/*
 * Finds a tab page's SmartRefreshLayout and RecyclerView once, by id under the given root, and
 * keeps them in final fields.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import gzqf.jjlhz.sokfjf.R;

/** Views of fragment_tab1, bound by hand. */
public class FragmentTab1Binding {
    private final View root;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;

    /**
     * Package-private rather than private so FragmentJokeTab1Binding can extend it.
     */
    FragmentTab1Binding(View root) {
        this.root = root;
        refreshLayout = root.findViewById(R.id.refreshLayout);
        recyclerView = root.findViewById(R.id.recyclerView);
    }

    @NonNull
    public static FragmentTab1Binding bind(@NonNull View root) {
        // Static, so a subclass that declared no bind of its own would still build this base type
        // when bind is looked up by reflection.
        return new FragmentTab1Binding(root);
    }

    @NonNull
    public View getRoot() {
        return root;
    }
}
