// Stand-in for AdWords conversion tracking's AdWordsAutomatedUsageReporter: a no-op.
package com.google.ads.conversiontracking;

import android.content.Context;

public final class AdWordsAutomatedUsageReporter {

    private AdWordsAutomatedUsageReporter() {
    }

    public static void enableAutomatedUsageReporting(Context context, String conversionId) {
    }
}
