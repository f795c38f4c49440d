/*
 * A LinearLayoutManager that adds no behaviour and only exposes the Context constructor, so it
 * keeps the default vertical orientation.
 */
package com.pelviren.elcrbm.core.view.recycler;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class EasyLinearLayoutManager extends LinearLayoutManager {
    public EasyLinearLayoutManager(Context context) {
        super(context);
    }
}
