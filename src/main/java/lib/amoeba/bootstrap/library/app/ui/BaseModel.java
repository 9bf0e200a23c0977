/*
 * Root type for presenter models; it only requires Parcelable.
 */
package lib.amoeba.bootstrap.library.app.ui;

import android.os.Parcelable;

public abstract class BaseModel implements Parcelable {

}
