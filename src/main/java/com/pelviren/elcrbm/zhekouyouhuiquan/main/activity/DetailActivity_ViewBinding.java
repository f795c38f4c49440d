/*
 * The constructor finds each required view by id in source, casts it and writes it into a
 * DetailActivity field. It then gives the nine clickable views one shared listener that forwards
 * to onClicked, which must tell them apart by view id. unbind reverses all of this and forgets the
 * target, so a second call throws. A new clickable view has to be added both to the lookups and to
 * clickViews, or its clicks never reach onClicked.
 */
package com.pelviren.elcrbm.zhekouyouhuiquan.main.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelviren.elcrbm.core.view.recycler.EasyRefreshLayout;
import com.pelviren.elcrbm.zhekouyouhuiquan.R;

/**
 * Binds the detail screen's views and sends the back, bottom bar, tab and move-top clicks to onClicked.
 */
public class DetailActivity_ViewBinding implements Unbinder {
	/**
	 * Held until unbind. Null afterwards marks the bindings as cleared.
	 */
	public DetailActivity target;

	/**
	 * Kept so that unbind removes exactly the listeners the constructor set.
	 */
	public View[] clickViews;

	@UiThread
	public DetailActivity_ViewBinding(final DetailActivity target, View source) {
		this.target = target;

		// Fails with an error naming the field when the id is missing from source or the view is
		// not of the given class.
		target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.detail_refresh_layout, "field 'mRefreshLayout'", EasyRefreshLayout.class);
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.detail_recycler, "field 'mRecyclerView'", RecyclerView.class);
		target.headLayout = Utils.findRequiredViewAsType(source, R.id.detail_head_layout, "field 'headLayout'", LinearLayout.class);
		// Typed as a plain View, so only its presence is checked.
		target.placeholdView = Utils.findRequiredView(source, R.id.detail_placehold, "field 'placeholdView'");
		target.btmLayout = Utils.findRequiredViewAsType(source, R.id.detail_btm_layout, "field 'btmLayout'", FrameLayout.class);
		// The description strings feed only the error messages. The click wiring is done by the
		// loop below.
		target.back = Utils.findRequiredViewAsType(source, R.id.detail_back, "field 'back' and method 'onClicked'", ImageView.class);
		target.backb = Utils.findRequiredViewAsType(source, R.id.detail_back_b, "field 'backb' and method 'onClicked'", ImageView.class);
		target.mCollect = Utils.findRequiredViewAsType(source, R.id.detail_collect_text, "field 'mCollect' and method 'onClicked'", TextView.class);
		target.mShare = Utils.findRequiredViewAsType(source, R.id.power_copy_voucher, "field 'mShare' and method 'onClicked'", TextView.class);
		target.mPurchase = Utils.findRequiredViewAsType(source, R.id.power_copy_link, "field 'mPurchase' and method 'onClicked'", TextView.class);
		// Field names and ids do not match one to one: tjRb is detail_goto_top and moveTop is
		// detail_goto_baby. Go by the id when changing the layout.
		target.bbRb = Utils.findRequiredViewAsType(source, R.id.detail_rb_baby, "field 'bbRb' and method 'onClicked'", RadioButton.class);
		target.xqRb = Utils.findRequiredViewAsType(source, R.id.detail_goto_detail, "field 'xqRb' and method 'onClicked'", RadioButton.class);
		target.tjRb = Utils.findRequiredViewAsType(source, R.id.detail_goto_top, "field 'tjRb' and method 'onClicked'", RadioButton.class);
		target.moveTop = Utils.findRequiredViewAsType(source, R.id.detail_goto_baby, "field 'moveTop' and method 'onClicked'", FrameLayout.class);
		// One debounced listener serves every clickable view: a second tap before the first is handled is ignored.
		DebouncingOnClickListener listener = new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClicked(v);
			}
		};
		clickViews = new View[]{target.back, target.backb, target.mCollect, target.mShare, target.mPurchase,
				target.bbRb, target.xqRb, target.tjRb, target.moveTop};
		// Every view shares the same listener instance, so the debounce applies across all of
		// them.
		for (View view : clickViews) view.setOnClickListener(listener);
	}

	@CallSuper
	@Override
	public void unbind() {
		DetailActivity target = this.target;
		// Stops a second unbind, since the first one has already nulled target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Removing the listeners first stops a late click from calling onClicked on a screen whose
		// fields are already null.
		for (View view : clickViews) view.setOnClickListener(null);
		clickViews = null;
		// Nulling the fields drops the screen's references to the views.
		target.mRefreshLayout = null;
		target.mRecyclerView = null;
		target.headLayout = null;
		target.placeholdView = null;
		target.btmLayout = null;
		target.back = null;
		target.backb = null;
		target.mCollect = null;
		target.mShare = null;
		target.mPurchase = null;
		target.bbRb = null;
		target.xqRb = null;
		target.tjRb = null;
		target.moveTop = null;
	}
}
