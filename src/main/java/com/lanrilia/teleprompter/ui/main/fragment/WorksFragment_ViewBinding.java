/*
 * Connects WorksFragment to its layout. The constructor fills the fragment's four ImageView fields
 * and attaches click listeners from seven views to the matching fragment methods, keeping each
 * view so unbind can detach it. unbind clears those fields and listeners and may be called only
 * once.
 */
package com.lanrilia.teleprompter.ui.main.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrilia.teleprompter.R;

/**
 * WorksFragment's ViewBinding.
 */
public class WorksFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null check there turns a second call into an exception.
   */
  private WorksFragment target;

  private View write2TextView;

  private View voice2TextView;

  private View txt2TextView;

  private View pic2TextView;

  private View demosaicView;

  private View showView;

  private View saveTextView;

  /**
   * @param target Target class for view binding.
   * @param view The root view for binding targets.
   */
  public WorksFragment_ViewBinding(final WorksFragment target, View view) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not an ImageView; the
    // string names the field in that error.
    target.iv1 = Utils.findRequiredViewAsType(view, R.id.iv1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(view, R.id.iv2, "field 'iv2'", ImageView.class);
    target.iv3 = Utils.findRequiredViewAsType(view, R.id.iv3, "field 'iv3'", ImageView.class);
    target.iv4 = Utils.findRequiredViewAsType(view, R.id.iv4, "field 'iv4'", ImageView.class);
    // One local variable is reused for each lookup, and each view is copied into its own field for
    // unbind.
    View view2;
    view2 = Utils.findRequiredView(view, R.id.write2text, "method 'changeWrite2text'");
    write2TextView = view2;
    // The debouncing listener drops a rapid repeat click, so a double tap does not call the
    // fragment method twice.
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeWrite2text();
      }
    });
    view2 = Utils.findRequiredView(view, R.id.voice2text, "method 'changeVoice2text'");
    voice2TextView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeVoice2text();
      }
    });
    view2 = Utils.findRequiredView(view, R.id.txt2text, "method 'changeTxt2text'");
    txt2TextView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeTxt2text();
      }
    });
    view2 = Utils.findRequiredView(view, R.id.pic2text, "method 'changePic2text'");
    pic2TextView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changePic2text();
      }
    });
    view2 = Utils.findRequiredView(view, R.id.demosaic, "method 'toDemosaic'");
    demosaicView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toDemosaic();
      }
    });
    view2 = Utils.findRequiredView(view, R.id.show, "method 'toShow'");
    showView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toShow();
      }
    });
    view2 = Utils.findRequiredView(view, R.id.save_text, "method 'saveText'");
    saveTextView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveText();
      }
    });
  }

  @Override
  public void unbind() {
    WorksFragment target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views so that the guard above holds for any later call.
    this.target = null;

    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.iv4 = null;

    // Removing each listener drops that anonymous class's reference to the fragment before the
    // view reference is released.
    write2TextView.setOnClickListener(null);
    write2TextView = null;
    voice2TextView.setOnClickListener(null);
    voice2TextView = null;
    txt2TextView.setOnClickListener(null);
    txt2TextView = null;
    pic2TextView.setOnClickListener(null);
    pic2TextView = null;
    demosaicView.setOnClickListener(null);
    demosaicView = null;
    showView.setOnClickListener(null);
    showView = null;
    saveTextView.setOnClickListener(null);
    saveTextView = null;
  }
}
