/*
 * Connects LuckyRotaryKefuActivity to its layout. The back view, the message text and the copy
 * button are looked up by id into the activity's fields, and both clickable views forward
 * debounced clicks to onClicked. unbind clears the fields and listeners and throws if it is called
 * again.
 */
package com.pelviren.elcrbm.zhekouyouhuiquan.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelviren.elcrbm.core.R;

public class LuckyRotaryKefuActivity_ViewBinding implements Unbinder {
	public LuckyRotaryKefuActivity target;

	/**
	 * Held so unbind can detach the two click listeners.
	 */
	public View backView;
	public View copyButtonView;

	@UiThread
	public LuckyRotaryKefuActivity_ViewBinding(final LuckyRotaryKefuActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredView fails with this description when the layout lacks the id.
		view = Utils.findRequiredView(source, R.id.kefu_back, "field 'mBack' and method 'onClicked'");
		target.mBack = Utils.castView(view, R.id.kefu_back, "field 'mBack'", ImageView.class);
		backView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClicked(v);
			}
		});
		target.msg = Utils.findRequiredViewAsType(source, R.id.kefu_msg, "field 'msg'", TextView.class);
		view = Utils.findRequiredView(source, R.id.kefu_copy, "field 'copyBtn' and method 'onClicked'");
		target.copyBtn = Utils.castView(view, R.id.kefu_copy, "field 'copyBtn'", TextView.class);
		copyButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClicked(v);
			}
		});
	}

	@CallSuper
	@Override
	public void unbind() {
		LuckyRotaryKefuActivity target = this.target;
		// this.target is nulled right after this check, which makes a second call fail.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mBack = null;
		target.msg = null;
		target.copyBtn = null;

		backView.setOnClickListener(null);
		backView = null;
		copyButtonView.setOnClickListener(null);
		copyButtonView = null;
	}
}
