// Stand-in for MobSDK's OperationCallback (com.mob): told when an operation completes.
package com.mob;

public interface OperationCallback<T> {
    void onComplete(T data);
}
