/*
 * Callback that receives each ads.ResultEvent through its single onResult method.
 */
package mediation;

/** Told of each result event. */
public interface ResultListener {
    void onResult(ads.ResultEvent event);
}
