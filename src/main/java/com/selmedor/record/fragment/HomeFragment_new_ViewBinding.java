/*
 * Attaches a HomeFragment_new to its inflated view. The constructor fills the four view fields the
 * fragment keeps and gives each of the eleven clickable views a listener that passes the tap to
 * target.onClick. DebouncingOnClickListener drops a second tap that arrives in quick succession.
 * unbind undoes all of this once: it nulls the fragment's view fields and detaches every listener,
 * and a second call throws.
 */
package com.selmedor.record.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmedor.record.R;

/**
 * Each view7f… field keeps a clicked view only so that unbind can remove its listener later.
 */
public class HomeFragment_new_ViewBinding implements Unbinder {
    private HomeFragment_new target;
    private View view7f080150;
    private View view7f08018c;
    private View view7f0801a6;
    private View view7f080154;
    private View view7f080152;
    private View view7f080155;
    private View view7f080157;
    private View view7f080153;
    private View view7f080151;
    private View view7f080156;
    private View view7f080316;

    @UiThread
    public HomeFragment_new_ViewBinding(final HomeFragment_new target, View source) {
        this.target = target;

        View view;
        // A required lookup throws when the id is absent from the layout. The description string
        // names the field or method in the error message.
        target.rvAllFiles = Utils.findRequiredViewAsType(source, R.id.rvAllFiles, "field 'rvAllFiles'", RecyclerView.class);
        // home_audioortext is both a field and a click source, so it is stored in the fragment and
        // also kept in view7f080150.
        view = Utils.findRequiredView(source, R.id.home_audioortext, "field 'home_audioortext' and method 'onClick'");
        target.home_audioortext = view;
        view7f080150 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // llNest and llF are stored as fields only and get no listener.
        target.llNest = Utils.findRequiredView(source, R.id.llNest, "field 'llNest'");
        target.llF = Utils.findRequiredView(source, R.id.llF, "field 'llF'");

        // This and the ids after it are click sources only. The fragment does not keep them, but
        // they are held here for unbind.
        view = Utils.findRequiredView(source, R.id.ivHomeVip, "method 'onClick'");
        view7f08018c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });


        view = Utils.findRequiredView(source, R.id.iv_lysb, "method 'onClick'");
        view7f0801a6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.home_recording, "method 'onClick'");
        view7f080154 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_file_list, "method 'onClick'");
        view7f080152 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_text_zhuan_yuyin, "method 'onClick'");
        view7f080155 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_zhuan_yuyin, "method 'onClick'");
        view7f080157 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_geshi, "method 'onClick'");
        view7f080153 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_fanyi, "method 'onClick'");
        view7f080151 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_user_center, "method 'onClick'");
        view7f080156 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvAll, "method 'onClick'");
        view7f080316 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }


    @Override
    public void unbind() {
        HomeFragment_new target = this.target;
        // target is cleared first, so a second unbind hits the check above and throws instead of
        // clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvAllFiles = null;
        target.home_audioortext = null;
        target.llNest = null;
        target.llF = null;

        // With its listener removed, each view stops calling into the fragment once bindings are
        // cleared.
        view7f080150.setOnClickListener(null);
        view7f080150 = null;
        view7f08018c.setOnClickListener(null);
        view7f08018c = null;
        view7f0801a6.setOnClickListener(null);
        view7f0801a6 = null;
        view7f080154.setOnClickListener(null);
        view7f080154 = null;
        view7f080152.setOnClickListener(null);
        view7f080152 = null;
        view7f080155.setOnClickListener(null);
        view7f080155 = null;
        view7f080157.setOnClickListener(null);
        view7f080157 = null;
        view7f080153.setOnClickListener(null);
        view7f080153 = null;
        view7f080151.setOnClickListener(null);
        view7f080151 = null;
        view7f080156.setOnClickListener(null);
        view7f080156 = null;
        view7f080316.setOnClickListener(null);
        view7f080316 = null;
    }
}
