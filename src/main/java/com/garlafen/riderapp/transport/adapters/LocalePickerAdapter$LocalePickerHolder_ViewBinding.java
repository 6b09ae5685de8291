/*
 * Binds the holder's tvLocaleName to the row's TextView by id and clears it on unbind. A missing
 * or mistyped view makes binding throw with the field name in the message. A second unbind throws
 * IllegalStateException because target is already null.
 */
package com.garlafen.riderapp.transport.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlafen.riderapp.transport.R;

public class LocalePickerAdapter$LocalePickerHolder_ViewBinding implements Unbinder {
  private LocalePickerAdapter.LocalePickerHolder target;

  public LocalePickerAdapter$LocalePickerHolder_ViewBinding(LocalePickerAdapter.LocalePickerHolder target,
      View source) {
    this.target = target;

    target.tvLocaleName = Utils.findRequiredViewAsType(source, R.id.tv_row_locale_name, "field 'tvLocaleName'", TextView.class);
  }

  @Override
  public void unbind() {
    LocalePickerAdapter.LocalePickerHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLocaleName = null;
  }
}
