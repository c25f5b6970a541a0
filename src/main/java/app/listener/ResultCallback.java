/*
 * Declares one callback that receives a ResultData object.
 */
package app.listener;

public interface ResultCallback {
    void onResult(ResultData jsonObject);
}
