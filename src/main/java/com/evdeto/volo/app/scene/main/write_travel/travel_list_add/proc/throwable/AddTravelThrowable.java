/*
 * Error for a failed travel add, carrying the localized error_add_travel string as its message.
 */
package com.evdeto.volo.app.scene.main.write_travel.travel_list_add.proc.throwable;

import android.content.Context;

import com.evdeto.volo.R;

public class AddTravelThrowable extends Throwable {

    public AddTravelThrowable(Context context) {
        super(context.getString(R.string.error_add_travel));
    }

}
