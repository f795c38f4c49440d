/*
 * Connects LuckyRotaryActivity to its layout. The constructor looks up seven views by id into the
 * activity's public fields and makes the back, record and spin views forward clicks to onClicked
 * through a debouncing listener. unbind reverses this by nulling the fields and removing the three
 * listeners, and it can run only once per binding.
 */
package com.pelviren.elcrbm.zhekouyouhuiquan.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelviren.elcrbm.core.R;
import com.pelviren.elcrbm.core.view.rotary.LuckyRotaryView;

public class LuckyRotaryActivity_ViewBinding implements Unbinder {
	/**
	 * Cleared by unbind, so a second unbind finds null and throws.
	 */
	public LuckyRotaryActivity target;

	/**
	 * The three clickable views are kept so unbind can detach their listeners.
	 */
	public View backView;
	public View recordView;
	public View spinButtonView;

	@UiThread
	public LuckyRotaryActivity_ViewBinding(final LuckyRotaryActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredView fails with the given description when the layout lacks this id, so a
		// missing view shows up at bind time.
		view = Utils.findRequiredView(source, R.id.rotary_back, "field 'mBack' and method 'onClicked'");
		target.mBack = Utils.castView(view, R.id.rotary_back, "field 'mBack'", ImageView.class);
		backView = view;
		// DebouncingOnClickListener drops clicks that arrive in quick succession, on top of the
		// activity's own 5000 ms spin guard.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.rotary_record, "field 'mRecord' and method 'onClicked'");
		target.mRecord = Utils.castView(view, R.id.rotary_record, "field 'mRecord'", TextView.class);
		recordView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClicked(v);
			}
		});
		target.mLayout = Utils.findRequiredViewAsType(source, R.id.rotary_layout, "field 'mLayout'", RelativeLayout.class);
		target.mRotaryView = Utils.findRequiredViewAsType(source, R.id.rotary_view, "field 'mRotaryView'", LuckyRotaryView.class);
		view = Utils.findRequiredView(source, R.id.rotary_btn, "field 'mBtn' and method 'onClicked'");
		target.mBtn = Utils.castView(view, R.id.rotary_btn, "field 'mBtn'", ImageView.class);
		spinButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClicked(v);
			}
		});
		target.btmLayout = Utils.findRequiredViewAsType(source, R.id.rotary_btm_layout, "field 'btmLayout'", RelativeLayout.class);
		target.msgView = Utils.findRequiredViewAsType(source, R.id.rotary_msg, "field 'msgView'", TextView.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		LuckyRotaryActivity target = this.target;
		// Reading this.target and then nulling it makes any later call fail here instead of
		// touching cleared fields.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mBack = null;
		target.mRecord = null;
		target.mLayout = null;
		target.mRotaryView = null;
		target.mBtn = null;
		target.btmLayout = null;
		target.msgView = null;

		backView.setOnClickListener(null);
		backView = null;
		recordView.setOnClickListener(null);
		recordView = null;
		spinButtonView.setOnClickListener(null);
		spinButtonView = null;
	}
}
