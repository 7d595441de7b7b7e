// Stand-in for Google Play services' Task, as the Firebase stand-ins return it: already complete;
// a completion listener runs on the main looper.
package com.google.android.gms.tasks

import android.os.Handler
import android.os.Looper

class Task<TResult> private constructor(val result: TResult?, val exception: Exception?) {
    val isSuccessful: Boolean
        get() = exception == null

    fun addOnCompleteListener(listener: OnCompleteListener<TResult>): Task<TResult> {
        Handler(Looper.getMainLooper()).post { listener.onComplete(this) }
        return this
    }

    companion object {
        internal fun <T> forResult(result: T): Task<T> = Task(result, null)
        internal fun <T> forException(exception: Exception): Task<T> = Task(null, exception)
    }
}

fun interface OnCompleteListener<TResult> {
    fun onComplete(task: Task<TResult>)
}
