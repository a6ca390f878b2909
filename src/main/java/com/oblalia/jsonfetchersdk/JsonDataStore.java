/*
 * Keeps an in-memory history of JsonResult objects in insertion order, plus an index from each URL
 * to the results fetched for it. Every read and write synchronises on one lock object, so the list
 * and the index stay consistent with each other across threads. Queries return copies or
 * unmodifiable snapshots rather than the live lists. JsonFetcherSDK adds results here after
 * successful fetches; they can then be filtered, counted, removed one at a time or by URL, or
 * cleared.
 */
package com.oblalia.jsonfetchersdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class JsonDataStore {
    
    /**
     * Master list in insertion order; the last element is the most recent result.
     */
    public final ArrayList<JsonResult> results;
    /**
     * Index by URL. removeResult drops a key once its list is empty, and removeResultsByUrl
     * removes the key with its list. Results with a null URL appear only in the master list.
     */
    public final HashMap<String, List<JsonResult>> resultsByUrl;
    /**
     * One monitor guards both collections; synchronized blocks are reentrant, so getStats can call
     * the count methods while it already holds the lock.
     */
    public final Object lock = new Object();

    public JsonDataStore() {
        this.results = new ArrayList<>();
        this.resultsByUrl = new HashMap<>();
    }


    public final void addResult(JsonResult result) {
        if (result == null) return;

        synchronized (lock) {
            results.add(result);
            
            String url = result.getUrl();
            if (url != null) {
                // computeIfAbsent creates the per-URL list on the first result for that URL, so
                // repeated fetches of one URL append to the same list.
                resultsByUrl.computeIfAbsent(url, k -> new ArrayList<>()).add(result);
            }
        }
    }

    public void clear() {
        synchronized (lock) {
            results.clear();
            resultsByUrl.clear();
        }
    }

    public boolean containsUrl(String url) {
        if (url == null) return false;
        
        synchronized (lock) {
            return resultsByUrl.containsKey(url);
        }
    }

    /**
     * Returns the first, oldest match, or null when nothing matches; the filter runs while the
     * lock is held.
     */
    public JsonResult findResult(ResultFilter filter) {
        if (filter == null) return null;
        
        synchronized (lock) {
            for (JsonResult result : results) {
                if (filter.accept(result)) {
                    return result;
                }
            }
            return null;
        }
    }

    public List<JsonResult> getAllResults() {
        synchronized (lock) {
            // Copies under the lock, so callers can iterate the snapshot while other threads add
            // results.
            return Collections.unmodifiableList(new ArrayList<>(results));
        }
    }

    public List<String> getAllUrls() {
        synchronized (lock) {
            return new ArrayList<>(resultsByUrl.keySet());
        }
    }

    public List<JsonResult> getFailedResults() {
        synchronized (lock) {
            List<JsonResult> failed = new ArrayList<>();
            for (JsonResult result : results) {
                if (result.isError()) {
                    failed.add(result);
                }
            }
            return failed;
        }
    }

    public int getFailureCount() {
        synchronized (lock) {
            int count = 0;
            for (JsonResult result : results) {
                if (result.isError()) {
                    count++;
                }
            }
            return count;
        }
    }

    public JsonResult getLatestResult() {
        synchronized (lock) {
            return results.isEmpty() ? null : results.get(results.size() - 1);
        }
    }

    /**
     * Reads through the snapshot from getResultsByUrl, so a null or unknown URL gives null rather
     * than throwing.
     */
    public JsonResult getLatestResultByUrl(String url) {
        List<JsonResult> urlResults = getResultsByUrl(url);
        return urlResults.isEmpty() ? null : urlResults.get(urlResults.size() - 1);
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside 0..size()-1, and indices shift when
     * earlier results are removed.
     */
    public JsonResult getResultAt(int index) {
        synchronized (lock) {
            return results.get(index);
        }
    }

    public List<JsonResult> getResultsByFilter(ResultFilter filter) {
        if (filter == null) return Collections.emptyList();
        
        synchronized (lock) {
            List<JsonResult> filtered = new ArrayList<>();
            for (JsonResult result : results) {
                if (filter.accept(result)) {
                    filtered.add(result);
                }
            }
            return filtered;
        }
    }

    /**
     * Both bounds are inclusive and are compared with the millisecond timestamp each JsonResult
     * took at construction; for example, a range of 1000..2000 keeps results stamped exactly 1000
     * or 2000.
     */
    public List<JsonResult> getResultsByTimeRange(long startTime, long endTime) {
        synchronized (lock) {
            List<JsonResult> filtered = new ArrayList<>();
            for (JsonResult result : results) {
                long timestamp = result.getTimestamp();
                if (timestamp >= startTime && timestamp <= endTime) {
                    filtered.add(result);
                }
            }
            return filtered;
        }
    }

    public List<JsonResult> getResultsByUrl(String url) {
        if (url == null) return Collections.emptyList();
        
        synchronized (lock) {
            List<JsonResult> urlResults = resultsByUrl.get(url);
            return urlResults != null ? Collections.unmodifiableList(new ArrayList<>(urlResults)) 
                                      : Collections.emptyList();
        }
    }

    /**
     * Holding the lock across all four counts takes them from one consistent state; the nested
     * synchronized calls re-enter the same monitor.
     */
    public DataStoreStats getStats() {
        synchronized (lock) {
            return new DataStoreStats(
                    results.size(),
                    getSuccessCount(),
                    getFailureCount(),
                    resultsByUrl.size()
            );
        }
    }

    public int getSuccessCount() {
        synchronized (lock) {
            int count = 0;
            for (JsonResult result : results) {
                if (result.isSuccess()) {
                    count++;
                }
            }
            return count;
        }
    }

    public List<JsonResult> getSuccessfulResults() {
        synchronized (lock) {
            List<JsonResult> successful = new ArrayList<>();
            for (JsonResult result : results) {
                if (result.isSuccess()) {
                    successful.add(result);
                }
            }
            return successful;
        }
    }

    public boolean isEmpty() {
        synchronized (lock) {
            return results.isEmpty();
        }
    }

    /**
     * List.remove compares with equals, which JsonResult does not override, so only the same
     * instance is removed. Its URL entry is then pruned, and the key is dropped once empty, which
     * keeps containsUrl and getAllUrls accurate.
     */
    public boolean removeResult(JsonResult result) {
        if (result == null) return false;
        
        synchronized (lock) {
            boolean removed = results.remove(result);
            if (removed) {
                String url = result.getUrl();
                if (url != null) {
                    List<JsonResult> urlResults = resultsByUrl.get(url);
                    if (urlResults != null) {
                        urlResults.remove(result);
                        if (urlResults.isEmpty()) {
                            resultsByUrl.remove(url);
                        }
                    }
                }
            }
            return removed;
        }
    }

    /**
     * Removes the index entry first, then each of its results from the master list. It returns how
     * many were actually removed from the list; for example, three stored fetches of one URL
     * return 3.
     */
    public int removeResultsByUrl(String url) {
        if (url == null) return 0;
        
        synchronized (lock) {
            List<JsonResult> urlResults = resultsByUrl.remove(url);
            if (urlResults != null) {
                int removed = 0;
                for (JsonResult result : urlResults) {
                    if (results.remove(result)) {
                        removed++;
                    }
                }
                return removed;
            }
            return 0;
        }
    }

    public int size() {
        synchronized (lock) {
            return results.size();
        }
    }

    @Override
    public String toString() {
        return "JsonDataStore{" + getStats() + "}";
    }

    /**
     * Filter interface for querying results
     */
    public static interface ResultFilter {
        boolean accept(JsonResult result);
    }

    /**
     * Immutable counts built by getStats; successfulResults plus failedResults equals
     * totalResults, because each result is either a success or an error and all counts are taken
     * under one lock.
     */
    public static class DataStoreStats {
        public final int totalResults;
        public final int successfulResults;
        public final int failedResults;
        public final int uniqueUrls;

        public DataStoreStats(int totalResults, int successfulResults, int failedResults, int uniqueUrls) {
            this.totalResults = totalResults;
            this.successfulResults = successfulResults;
            this.failedResults = failedResults;
            this.uniqueUrls = uniqueUrls;
        }

        @Override
        public String toString() {
            return "DataStoreStats{" +
                    "total=" + totalResults +
                    ", success=" + successfulResults +
                    ", failed=" + failedResults +
                    ", uniqueUrls=" + uniqueUrls +
                    '}';
        }
    }
}
