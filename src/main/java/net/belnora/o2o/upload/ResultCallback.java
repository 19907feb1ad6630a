/*
 * Two-way outcome callback: onSuccess with the typed result, or onFailure with a message.
 */
package net.belnora.o2o.upload;

public interface ResultCallback<T> {
    void onSuccess(T result);
    void onFailure(String message);
}
