/*
 * Binds each resource's name into the sllViewAll view of item_str_tab and paints that view with
 * the colour at index type of BACKGROUNDS.
 */
package flc.ast.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import gzqf.jjlhz.sokfjf.R;

import stark.common.bean.StkResBean;

/** Resources of a strategy tab; type (0, 1 or 2, by tab) picks the item's background. */
public class StrTabAdapter extends BaseQuickAdapter<StkResBean, BaseViewHolder> {
    private static final int[] BACKGROUNDS = {0xFFFFE0B2, 0xFFC8E6C9, 0xFFBBDEFB};
    /**
     * Must be 0, 1 or 2, since it indexes BACKGROUNDS. Set it before items bind, because rows
     * already bound keep their colour.
     */
    public int type;

    public StrTabAdapter() {
        super(R.layout.item_str_tab);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, StkResBean item) {
        holder.setText(R.id.sllViewAll, item.getName());
        holder.getView(R.id.sllViewAll).setBackgroundColor(BACKGROUNDS[type]);
    }
}
