// Stand-in for AdWords conversion tracking's AdWordsConversionReporter: a no-op; nothing is
// reported.
package com.google.ads.conversiontracking;

import android.content.Context;

public final class AdWordsConversionReporter {

    private AdWordsConversionReporter() {
    }

    public static void reportWithConversionId(Context context, String conversionId, String label, String value, boolean isRepeatable) {
    }
}
