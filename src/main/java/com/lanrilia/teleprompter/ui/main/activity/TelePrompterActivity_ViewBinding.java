/*
 * Connects TelePrompterActivity's fields to views in its layout and routes clicks on four views to
 * its handler methods. The constructor looks up each view by id and fails if one is absent or of
 * the wrong type. It keeps the clickable views in fields so that unbind can detach their listeners
 * later.
 */
package com.lanrilia.teleprompter.ui.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrilia.teleprompter.R;
import com.lanrilia.teleprompter.ui.main.ScrollTextView;

public class TelePrompterActivity_ViewBinding implements Unbinder {
  private TelePrompterActivity target;

  private View view7f0801d3;

  private View view7f0801d4;

  private View view7f080216;

  private View view7f080217;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  public TelePrompterActivity_ViewBinding(TelePrompterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TelePrompterActivity_ViewBinding(final TelePrompterActivity target, View source) {
    this.target = target;

    View view;
    target.scrollTextView = Utils.findRequiredViewAsType(source, R.id.scrollTextView, "field 'scrollTextView'", ScrollTextView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.vertical, "field 'vertical' and method 'changeVertical'");
    target.vertical = Utils.castView(view, R.id.vertical, "field 'vertical'", TextView.class);
    view7f0801d3 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap does not
    // call changeVertical twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeVertical();
      }
    });
    view = Utils.findRequiredView(source, R.id.horizontal, "field 'horizontal' and method 'changeHorizontal'");
    target.horizontal = Utils.castView(view, R.id.horizontal, "field 'horizontal'", TextView.class);
    view7f0801d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeHorizontal();
      }
    });
    // prompterBack and prompterSetting get only listeners, because the activity declares no fields
    // for them.
    view = Utils.findRequiredView(source, R.id.prompterBack, "method 'prompterBack'");
    view7f080216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.prompterBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.prompterSetting, "method 'prompterSetting'");
    view7f080217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.prompterSetting();
      }
    });
  }

  @Override
  public void unbind() {
    TelePrompterActivity target = this.target;
    // target is cleared before anything else, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollTextView = null;
    target.button = null;
    target.vertical = null;
    target.horizontal = null;

    // Removing the listeners drops the references that each anonymous listener holds to the
    // activity through target.
    view7f0801d3.setOnClickListener(null);
    view7f0801d3 = null;
    view7f0801d4.setOnClickListener(null);
    view7f0801d4 = null;
    view7f080216.setOnClickListener(null);
    view7f080216 = null;
    view7f080217.setOnClickListener(null);
    view7f080217 = null;
  }
}
