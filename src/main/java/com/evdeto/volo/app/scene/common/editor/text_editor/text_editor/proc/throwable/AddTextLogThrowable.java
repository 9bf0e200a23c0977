/*
 * Thrown to report that adding a text log failed, carrying a localized error message read from the
 * app's string resources.
 */
package com.evdeto.volo.app.scene.common.editor.text_editor.text_editor.proc.throwable;

import android.content.Context;

import com.evdeto.volo.R;

public class AddTextLogThrowable extends Throwable {

    public AddTextLogThrowable(Context context) {
        super(context.getString(R.string.error_add_map_log));
    }
}
