package com.dalsabex;

/**
 * The game's listener, given to DalsaBex.init; it hears every result code the SDK reports.
 */
public interface IDalsaBexListener {
    void onResult(int code, String msg);
}
