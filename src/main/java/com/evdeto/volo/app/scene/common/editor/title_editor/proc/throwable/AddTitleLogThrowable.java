/*
 * Error whose message is the R.string.error_add_map_log text, resolved through the given Context.
 */
package com.evdeto.volo.app.scene.common.editor.title_editor.proc.throwable;

import android.content.Context;

import com.evdeto.volo.R;

public class AddTitleLogThrowable extends Throwable {

    public AddTitleLogThrowable(Context context) {
        super(context.getString(R.string.error_add_map_log));
    }
}
