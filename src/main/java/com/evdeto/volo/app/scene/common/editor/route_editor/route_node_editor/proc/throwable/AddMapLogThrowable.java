/*
 * Error whose message is the localized error_add_map_log string, resolved from the given Context
 * when constructed.
 */
package com.evdeto.volo.app.scene.common.editor.route_editor.route_node_editor.proc.throwable;

import android.content.Context;

import com.evdeto.volo.R;

public class AddMapLogThrowable extends Throwable {
    public AddMapLogThrowable(Context context) {
        super(context.getString(R.string.error_add_map_log));
    }
}
