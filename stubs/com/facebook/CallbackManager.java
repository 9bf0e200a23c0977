// Stand-in for the Facebook SDK's CallbackManager. The real SDK sends login and share results back
// through Activity.onActivityResult; the stand-in services (LoginManager, ShareDialog) answer on the
// main looper instead, so onActivityResult has nothing to deliver and returns false.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {

        private Factory() {
        }

        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
