/*
 * The constructor looks up each view in the source view, sets six fields on TranslateActivity, and
 * gives six views debouncing click listeners. onViewClicked tells those views apart by id. The
 * clickable views are also held in this class's view* fields so that unbind can remove their
 * listeners. unbind nulls the activity's fields and those references, and it throws if it runs a
 * second time.
 */
package com.selmedor.record.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmedor.record.R;

/**
 * Butter Knife binder for TranslateActivity: binds its views, and its six clickable views go to
 * TranslateActivity.onViewClicked.
 */
public class TranslateActivity_ViewBinding implements Unbinder {
  private TranslateActivity target;

  /**
   * Three of these (translate, copy and save) have no field on the activity and are kept only so
   * they can be unbound.
   */
  private View viewBack;
  private View viewTvFrom;
  private View viewTvTo;
  private View viewTranslate;
  private View viewCopy;
  private View viewSave;

  @UiThread
  public TranslateActivity_ViewBinding(TranslateActivity target) {
    // Binds against the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TranslateActivity_ViewBinding(final TranslateActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws an exception at bind time whose message carries this description.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    // Fails with the field description if the view is not a RelativeLayout.
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    viewBack = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a double tap does not start two translations or two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A view that takes no clicks is found and cast in one step and gets no listener.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_from, "field 'tvFrom' and method 'onViewClicked'");
    target.tvFrom = Utils.castView(view, R.id.tv_from, "field 'tvFrom'", TextView.class);
    viewTvFrom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to, "field 'tvTo' and method 'onViewClicked'");
    target.tvTo = Utils.castView(view, R.id.tv_to, "field 'tvTo'", TextView.class);
    viewTvTo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Must be an EditText, because TranslateActivity reads the typed text from it.
    target.etSource = Utils.findRequiredViewAsType(source, R.id.et_source, "field 'etSource'", EditText.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.translate, "method 'onViewClicked'");
    viewTranslate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.copy, "method 'onViewClicked'");
    viewCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "method 'onViewClicked'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TranslateActivity target = this.target;
    // A second call fails here because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so code that runs after unbind must not
    // touch them.
    target.back = null;
    target.title = null;
    target.tvFrom = null;
    target.tvTo = null;
    target.etSource = null;
    target.tvResult = null;

    // Removing the listeners drops the references they held to the activity through their captured
    // target.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewTvFrom.setOnClickListener(null);
    viewTvFrom = null;
    viewTvTo.setOnClickListener(null);
    viewTvTo = null;
    viewTranslate.setOnClickListener(null);
    viewTranslate = null;
    viewCopy.setOnClickListener(null);
    viewCopy = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
