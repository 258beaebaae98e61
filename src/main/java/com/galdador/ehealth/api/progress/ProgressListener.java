package com.galdador.ehealth.api.progress;

/** Upload progress callback; called from the writing (io) thread. */
public interface ProgressListener {
    void update(long bytesRead, long contentLength, boolean done);
}
