// Stand-in for Crashlytics: a no-op Fabric kit; crashes are not reported anywhere.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
