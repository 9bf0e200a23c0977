/*
 * Builds an Observable through the subclass and runs it on a chosen scheduler, with results always
 * delivered on the Android main thread. The four execute variants differ only in the subscribe
 * scheduler: RxJava's io pool, a shared single-thread executor, a single thread named SYNC_THREAD,
 * or a shared pool of five threads. Each execute stores its new Subscription over the previous
 * one, so unsubscribe cancels only the latest run. getRetryUseCase hands out a Callable that
 * builds a fresh observable on each call.
 */
package lib.amoeba.bootstrap.library.app.ui.proc;

import android.content.Context;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

public abstract class UseCase<T> {

    /**
     * These executors are static and shared by every UseCase instance. The two single-thread ones
     * run queued work one at a time, in submission order.
     */
    private static final Scheduler uiUpdateScheduler = Schedulers.from(Executors.newSingleThreadExecutor());
    private static final Scheduler syncScheduler = Schedulers.from(Executors.newSingleThreadExecutor(new SyncSingleThreadFactory()));
    private static final Scheduler photoSaveScheduler = Schedulers.from(Executors.newFixedThreadPool(5));
    public static final String SYNC_THREAD = "SYNC_THREAD";

    private Context context;
    /**
     * Starts as an empty subscription, so unsubscribe can be called before any execute.
     */
    private Subscription subscription = Subscriptions.empty();
    /**
     * Each call goes back to buildUseCaseObservable, so the caller gets a fresh observable rather
     * than the one already executed.
     */
    private Callable<Observable<T>> retryUseCase = () -> buildUseCaseObservable();

    protected UseCase(Context context) {
        this.context = context;
    }

    protected abstract Observable<T> buildUseCaseObservable();

    public void execute(Subscriber useCaseSubscriber) {
        // onBackpressureBuffer queues items the main-thread subscriber has not yet requested
        // instead of failing with a backpressure error.
        this.subscription = buildUseCaseObservable()
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(useCaseSubscriber);
    }

    public void executeUiUpdateThread(Subscriber useCaseSubscriber) {
        this.subscription = buildUseCaseObservable()
                .onBackpressureBuffer()
                .subscribeOn(uiUpdateScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(useCaseSubscriber);
    }

    public void executeSyncThread(Subscriber useCaseSubscriber) {
        this.subscription = buildUseCaseObservable()
                .onBackpressureBuffer()
                .subscribeOn(syncScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(useCaseSubscriber);
    }

    public void executePhotoSaveThread(Subscriber useCaseSubscriber) {
        this.subscription = buildUseCaseObservable()
                .onBackpressureBuffer()
                .subscribeOn(photoSaveScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(useCaseSubscriber);
    }

    public void unsubscribe() {
        // The guard skips a subscription already cancelled or completed.
        if (!subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    public Context getContext() {
        return context;
    }

    public Subscription getSubscription() {
        return subscription;
    }

    public Callable<Observable<T>> getRetryUseCase() {
        return retryUseCase;
    }

    /**
     * Every thread it creates is named SYNC_THREAD; the single-thread executor using it creates
     * one thread at a time.
     */
    static class SyncSingleThreadFactory implements ThreadFactory {
        @Override
        public Thread newThread(Runnable runable) {
            return new Thread(runable, SYNC_THREAD);
        }
    }
}
