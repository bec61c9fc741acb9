/*
 * Binds the three seek bars of a SettingDialog and routes clicks on the close, OK and default
 * views to its onViewClicked method. It keeps each clicked view so that unbind can remove its
 * listener and release it. The constructor must run before unbind, and unbind may run only once.
 */
package com.selmedor.record.widget;

import android.view.View;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmedor.record.R;

public class SettingDialog_ViewBinding implements Unbinder {

    private SettingDialog target;

    private View viewSource;

    private View viewSource1;

    private View viewSource2;

    public SettingDialog_ViewBinding(SettingDialog target) {
        // Uses the dialog's decor view as the root, so the content must already be set; otherwise
        // the required-view lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public SettingDialog_ViewBinding(final SettingDialog target, View view) {
        this.target = target;

        target.sbSpeechSize = Utils.findRequiredViewAsType(view, R.id.sbSpeechSize, "field 'sbSpeechSize'", SeekBar.class);
        target.sbIntonationSize = Utils.findRequiredViewAsType(view, R.id.sbIntonationSize, "field 'sbIntonationSize'", SeekBar.class);
        target.sbMusic = Utils.findRequiredViewAsType(view, R.id.sbMusic, "field 'sbMusic'", SeekBar.class);

        viewSource = Utils.findRequiredView(view, R.id.rt_close, "method 'onViewClicked'");
        // The debouncing listener ignores a repeat click that arrives before the previous one has
        // been handled. This stops a quick double tap from running the handler twice.
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        viewSource1 = Utils.findRequiredView(view, R.id.rt_ok, "method 'onViewClicked'");
        viewSource1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        viewSource2 = Utils.findRequiredView(view, R.id.viewDefault, "method 'onViewClicked'");
        viewSource2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        SettingDialog target = this.target;
        // A second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sbSpeechSize = null;
        target.sbIntonationSize = null;
        target.sbMusic = null;

        // Removing the listeners breaks the path from these views back to the dialog through the
        // anonymous listeners.
        viewSource.setOnClickListener(null);
        viewSource = null;
        viewSource1.setOnClickListener(null);
        viewSource1 = null;
        viewSource2.setOnClickListener(null);
        viewSource2 = null;
    }
}
