/*
 * Binds each JokeBean's content into item_joke_tab. The share and copy views of that layout get no
 * listener here, so their clicks are handled by whoever owns the adapter.
 */
package flc.ast.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import gzqf.jjlhz.sokfjf.R;

import stark.common.apis.base.JokeBean;

/** Jokes of a joke tab, each with its share and copy controls. */
public class JokeTabAdapter extends BaseQuickAdapter<JokeBean, BaseViewHolder> {

    public JokeTabAdapter() {
        super(R.layout.item_joke_tab);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, JokeBean item) {
        holder.setText(R.id.tvJokeContent, item.getContent());
    }
}
