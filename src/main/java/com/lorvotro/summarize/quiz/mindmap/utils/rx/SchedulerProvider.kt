package com.lorvotro.summarize.quiz.mindmap.utils.rx

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The threads the Rx chains run on: work on io(), results on ui() (the main thread).
 */
class SchedulerProvider {
    fun io(): Scheduler = Schedulers.io()

    fun ui(): Scheduler = AndroidSchedulers.mainThread()
}
