/*
 * Throwable whose message is the localized error_add_map_log string, read from the given Context
 * at construction.
 */
package com.evdeto.volo.app.scene.common.editor.route_editor.route_editor.proc.throwable;

import android.content.Context;

import com.evdeto.volo.R;

public class AddRouteNodeThrowable extends Throwable {

    public AddRouteNodeThrowable(Context ctx) {
        super(ctx.getString(R.string.error_add_map_log));
    }

}
