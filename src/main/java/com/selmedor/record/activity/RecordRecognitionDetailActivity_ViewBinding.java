/*
 * Binds views from a root view into the fields of RecordRecognitionDetailActivity and routes
 * clicks from twelve of them to the activity's onViewClicked. The constructor does all lookups,
 * casts and listener wiring in one pass. unbind later reverses it by nulling the nineteen activity
 * fields and detaching the twelve listeners. The two calls must come in that order, and unbind may
 * run only once. The target reference doubles as the "still bound" flag.
 */
package com.selmedor.record.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caesar.musicspectrumbarlibrary.MusicSpectrumBar;
import com.selmedor.record.R;

public class RecordRecognitionDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind; a null value means unbind has
   * already run.
   */
  private RecordRecognitionDetailActivity target;

  /**
   * Each viewX field keeps the clickable view so unbind can remove its listener. For the last six
   * (translate to multiple) the activity has no field, so this is the only reference kept.
   */
  private View viewBack;

  private View viewAddText;

  private View viewTurnText;

  private View viewBackUpFiveSeconds;

  private View viewPlay;

  private View viewFiveSecondsAhead;

  private View viewTranslate;

  private View viewCopy;

  private View viewShare;

  private View viewGoVip;

  private View viewReceiver;

  private View viewMultiple;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window. The content view must already be set, or the required lookups fail.
   */
  public RecordRecognitionDetailActivity_ViewBinding(RecordRecognitionDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException if the id is absent from source. The quoted
   * description string only feeds that error message.
   */
  public RecordRecognitionDetailActivity_ViewBinding(final RecordRecognitionDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView splits lookup from type check, so the same untyped
    // view can be both stored in the activity field and kept in viewBack for unbind. castView
    // throws if the view is not the named class.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    viewBack = view;
    // ButterKnife's debouncing listener ignores a second click arriving before the first one has
    // been dispatched. Every listener here passes the clicked View to the same onViewClicked,
    // which must tell sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which looks up and casts in one
    // step and keeps no extra reference here.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_text, "field 'addText' and method 'onViewClicked'");
    target.addText = Utils.castView(view, R.id.add_text, "field 'addText'", TextView.class);
    viewAddText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.chNum = Utils.findRequiredViewAsType(source, R.id.ch_num, "field 'chNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_turn_text, "field 'tvTurnText' and method 'onViewClicked'");
    target.tvTurnText = Utils.castView(view, R.id.tv_turn_text, "field 'tvTurnText'", TextView.class);
    viewTurnText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llNoVip = Utils.findRequiredViewAsType(source, R.id.ll_no_vip, "field 'llNoVip'", LinearLayout.class);
    target.llCz = Utils.findRequiredViewAsType(source, R.id.ll_cz, "field 'llCz'", LinearLayout.class);
    target.ivReceiver = Utils.findRequiredViewAsType(source, R.id.iv_receiver, "field 'ivReceiver'", ImageView.class);
    target.tvReceiver = Utils.findRequiredViewAsType(source, R.id.tv_receiver, "field 'tvReceiver'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back_up_five_seconds, "field 'tvBackUpFiveSeconds' and method 'onViewClicked'");
    target.tvBackUpFiveSeconds = Utils.castView(view, R.id.tv_back_up_five_seconds, "field 'tvBackUpFiveSeconds'", TextView.class);
    viewBackUpFiveSeconds = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    viewPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_five_seconds_ahead, "field 'tvFiveSecondsAhead' and method 'onViewClicked'");
    target.tvFiveSecondsAhead = Utils.castView(view, R.id.tv_five_seconds_ahead, "field 'tvFiveSecondsAhead'", TextView.class);
    viewFiveSecondsAhead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMultiple = Utils.findRequiredViewAsType(source, R.id.tv_multiple, "field 'tvMultiple'", TextView.class);
    target.ettresult = Utils.findRequiredViewAsType(source, R.id.ettresult, "field 'ettresult'", EditText.class);
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
    // The field name fl_coperation matches the id exactly. A rename on either side must be
    // mirrored in this string and in unbind.
    target.fl_coperation = Utils.findRequiredViewAsType(source, R.id.fl_coperation, "field 'fl_coperation'", FrameLayout.class);
    // The field name spectrumBar differs from its layout id mb_type2, so renaming the id means
    // changing this line, not just the field.
    target.spectrumBar = Utils.findRequiredViewAsType(source, R.id.mb_type2, "field 'spectrumBar'", MusicSpectrumBar.class);
    // From here on the views are bound for clicks only: the description says "method" with no
    // field, and no target assignment is made.
    view = Utils.findRequiredView(source, R.id.translate, "method 'onViewClicked'");
    viewTranslate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.copy, "method 'onViewClicked'");
    viewCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "method 'onViewClicked'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_vip, "method 'onViewClicked'");
    viewGoVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_receiver, "method 'onViewClicked'");
    viewReceiver = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_multiple, "method 'onViewClicked'");
    viewMultiple = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Reverses the constructor's bindings. Calling it twice throws rather than silently doing
   * nothing.
   */
  @Override
  public void unbind() {
    RecordRecognitionDetailActivity target = this.target;
    // The local copy is checked so the guard and the field clearing below use one read of
    // this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so even if a later line throws, a repeat call still reports
    // the bindings as cleared.
    this.target = null;

    // Nulls exactly the nineteen fields the constructor assigned. A field added to the constructor
    // must also be cleared here, or the activity keeps holding that view.
    target.back = null;
    target.title = null;
    target.addText = null;
    target.time = null;
    target.chNum = null;
    target.tvTurnText = null;
    target.llNoVip = null;
    target.llCz = null;
    target.ivReceiver = null;
    target.tvReceiver = null;
    target.tvBackUpFiveSeconds = null;
    target.ivPlay = null;
    target.tvFiveSecondsAhead = null;
    target.tvMultiple = null;
    target.ettresult = null;
    target.seekbar = null;
    target.tvEnd = null;
    target.fl_coperation = null;
    target.spectrumBar = null;

    // Each anonymous listener captured the activity. Setting the listener to null drops that
    // reference from the view, and nulling the field drops this object's reference to the view.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewAddText.setOnClickListener(null);
    viewAddText = null;
    viewTurnText.setOnClickListener(null);
    viewTurnText = null;
    viewBackUpFiveSeconds.setOnClickListener(null);
    viewBackUpFiveSeconds = null;
    viewPlay.setOnClickListener(null);
    viewPlay = null;
    viewFiveSecondsAhead.setOnClickListener(null);
    viewFiveSecondsAhead = null;
    viewTranslate.setOnClickListener(null);
    viewTranslate = null;
    viewCopy.setOnClickListener(null);
    viewCopy = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewGoVip.setOnClickListener(null);
    viewGoVip = null;
    viewReceiver.setOnClickListener(null);
    viewReceiver = null;
    // The last of the twelve listener views; the count here must match the twelve
    // setOnClickListener calls in the constructor.
    viewMultiple.setOnClickListener(null);
    viewMultiple = null;
  }
}
