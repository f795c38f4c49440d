// Stand-in for BaseRecyclerViewAdapterHelper's BaseViewHolder (not served here): view look-up, text, and child
// clicks that reach the adapter's OnItemChildClickListener with the data position.
package com.chad.library.adapter.base;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    BaseQuickAdapter<?, ?> adapter;

    public BaseViewHolder(View view) {
        super(view);
    }

    /**
     * The stub looks the view up on every call, while the library's holder keeps views it has
     * found in a cache.
     */
    public <V extends View> V getView(int viewId) {
        return itemView.findViewById(viewId);
    }

    public BaseViewHolder setText(int viewId, CharSequence value) {
        ((TextView) getView(viewId)).setText(value);
        return this;
    }

    public BaseViewHolder addOnClickListener(int viewId) {
        getView(viewId).setOnClickListener(view -> {
            if (adapter.onItemChildClickListener != null) {
                adapter.onItemChildClickListener.onItemChildClick(adapter, view, getLayoutPosition() - adapter.headerCount());
            }
        });
        return this;
    }
}
