/*
 * Binds the recognition-detail screen's views to fields of RecordRecognitionDetailActivity and
 * sends clicks on eight views to its single onViewClicked method. The constructor looks up each
 * view by id in the given root and casts it into the activity's field. For each clickable view it
 * also keeps the view in a private field and installs a debounced listener. unbind must run at
 * most once after construction; it nulls the activity's fields and removes every listener the
 * constructor installed, reaching the views through those private references.
 */
package com.elvelio.recording.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvelio.recording.R;

/**
 * 类描述：识别结果
 */
public class RecordRecognitionDetailActivity_ViewBinding implements Unbinder {
	/**
	 * Activity whose fields are filled; unbind sets this to null, which is how a second unbind
	 * call is detected.
	 */
	private RecordRecognitionDetailActivity target;
	
	/**
	 * Views that received click listeners, kept only so unbind can remove those listeners;
	 * translate, copy and share have no matching activity field, so these are the only handles to
	 * them.
	 */
	private View viewBack;
	private View viewAddText;
	private View viewRbRepeat;
	private View viewLlPaly;
	private View viewRbSave;
	private View viewTranslate;
	private View viewCopy;
	private View viewShare;
	
	public RecordRecognitionDetailActivity_ViewBinding(RecordRecognitionDetailActivity activity) {
		// Uses the window's decor view as the search root, so any view in the activity's layout
		// can be found.
		this(activity, activity.getWindow().getDecorView());
	}
	
	public RecordRecognitionDetailActivity_ViewBinding(RecordRecognitionDetailActivity target, View view) {
		this.target = target;
		// findRequiredView throws an exception naming the described field and method when the id
		// is absent from the layout, so a missing view stops binding here instead of leaving a
		// null field.
		View view1 = Utils.findRequiredView(view, R.id.back, "field 'back' and method 'onViewClicked'");
		target.back = Utils.castView(view1, R.id.back, "field 'back'", RelativeLayout.class);
		viewBack = view1;
		// Every listener forwards to the same onViewClicked, which has to tell the source apart by
		// the clicked view's id; the debouncing base class ignores further clicks until the first
		// has been handled on the main thread.
		view1.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		target.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
		View view2 = Utils.findRequiredView(view, R.id.add_text, "field 'addText' and method 'onViewClicked'");
		target.addText = Utils.castView(view2, R.id.add_text, "field 'addText'", TextView.class);
		viewAddText = view2;
		view2.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		target.time = Utils.findRequiredViewAsType(view, R.id.time, "field 'time'", TextView.class);
		target.stateTv = Utils.findRequiredViewAsType(view, R.id.state_tv, "field 'stateTv'", TextView.class);
		target.chNum = Utils.findRequiredViewAsType(view, R.id.ch_num, "field 'chNum'", TextView.class);
		target.ettresult = Utils.findRequiredViewAsType(view, R.id.ettresult, "field 'ettresult'", EditText.class);
		View view3 = Utils.findRequiredView(view, R.id.rb_repeat, "field 'rbRepeat' and method 'onViewClicked'");
		target.rbRepeat = Utils.castView(view3, R.id.rb_repeat, "field 'rbRepeat'", RadioButton.class);
		viewRbRepeat = view3;
		view3.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		target.iv_play = Utils.findRequiredViewAsType(view, R.id.iv_play, "field 'iv_play'", ImageView.class);
		View view4 = Utils.findRequiredView(view, R.id.ll_paly, "field 'll_paly' and method 'onViewClicked'");
		target.ll_paly = Utils.castView(view4, R.id.ll_paly, "field 'll_paly'", LinearLayout.class);
		viewLlPaly = view4;
		view4.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		View view5 = Utils.findRequiredView(view, R.id.rb_save, "field 'rbSave' and method 'onViewClicked'");
		target.rbSave = Utils.castView(view5, R.id.rb_save, "field 'rbSave'", RadioButton.class);
		viewRbSave = view5;
		view5.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		target.seekbar = Utils.findRequiredViewAsType(view, R.id.seekbar, "field 'seekbar'", SeekBar.class);
		target.tvEnd = Utils.findRequiredViewAsType(view, R.id.tv_end, "field 'tvEnd'", TextView.class);
		target.fl_coperation = Utils.findRequiredViewAsType(view, R.id.fl_coperation, "field 'fl_coperation'", FrameLayout.class);
		// Translate, copy and share are bound for clicks only; the activity keeps no field for
		// them.
		View translate = Utils.findRequiredView(view, R.id.translate, "method 'onViewClicked'");
		viewTranslate = translate;
		translate.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		View copy = Utils.findRequiredView(view, R.id.copy, "method 'onViewClicked'");
		viewCopy = copy;
		copy.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		View share = Utils.findRequiredView(view, R.id.share, "method 'onViewClicked'");
		viewShare = share;
		share.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		
	}
	
	@Override
	public void unbind() {
		// Copied into a local so the field can be nulled first and the activity's fields still
		// cleared through the local.
		RecordRecognitionDetailActivity target = this.target;
		if (target == null) {
			// A second call lands here because the first call set target to null.
			throw new IllegalStateException("Bindings already cleared.");
		} else {
			this.target = null;
			target.back = null;
			target.title = null;
			target.addText = null;
			target.time = null;
			target.stateTv = null;
			target.chNum = null;
			target.ettresult = null;
			target.rbRepeat = null;
			target.iv_play = null;
			target.ll_paly = null;
			target.rbSave = null;
			target.seekbar = null;
			target.tvEnd = null;
			target.fl_coperation = null;
			// Listeners are removed before the references are dropped, so the detached views no
			// longer lead back to the activity.
			this.viewBack.setOnClickListener(null);
			this.viewBack = null;
			this.viewAddText.setOnClickListener(null);
			this.viewAddText = null;
			this.viewRbRepeat.setOnClickListener(null);
			this.viewRbRepeat = null;
			this.viewLlPaly.setOnClickListener(null);
			this.viewLlPaly = null;
			this.viewRbSave.setOnClickListener(null);
			this.viewRbSave = null;
			this.viewTranslate.setOnClickListener(null);
			this.viewTranslate = null;
			this.viewCopy.setOnClickListener(null);
			this.viewCopy = null;
			this.viewShare.setOnClickListener(null);
			this.viewShare = null;
			
		}
	}
}
