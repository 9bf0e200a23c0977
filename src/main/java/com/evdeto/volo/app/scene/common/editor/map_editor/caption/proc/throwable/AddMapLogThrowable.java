/*
 * Error type whose message is the localized add-map-log failure text, read from resources through
 * the given Context.
 */
package com.evdeto.volo.app.scene.common.editor.map_editor.caption.proc.throwable;

import android.content.Context;

import com.evdeto.volo.R;

public class AddMapLogThrowable extends Throwable {
  public AddMapLogThrowable(Context context) {
    super(context.getString(R.string.error_add_map_log));
  }
}
