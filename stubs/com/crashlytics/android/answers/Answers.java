// Stand-in for Fabric's Answers analytics: a no-op Fabric kit.
package com.crashlytics.android.answers;

import io.fabric.sdk.android.Kit;

public class Answers extends Kit {
}
