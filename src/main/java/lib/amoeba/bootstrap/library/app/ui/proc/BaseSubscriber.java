package lib.amoeba.bootstrap.library.app.ui.proc;

import com.orhanobut.logger.Logger;

import rx.Subscriber;

/**
 * Base for use-case subscribers, adding a helper that logs where an error arose and then prints
 * its full stack trace.
 */
public abstract class BaseSubscriber<T> extends Subscriber<T> {

    protected void printStackTrace(Throwable e) {
        // Only the top frame is formatted, which is where the throwable was created.
        StackTraceElement traceElement = e.getStackTrace()[0];
        Logger.e(String.format(
                "File %2s: %s\nClass %s: %s\nMethod : %s\nLine %2s: %s\n",
                " ", traceElement.getFileName(),
                " ", traceElement.getClassName(),
                traceElement.getMethodName(),
                " ", traceElement.getLineNumber()
        ));
        e.printStackTrace();
    }
}
