package com.norvirex.norvirex.api.request;

/**
 * Progress reporting of the media uploads. Screens that start uploads implement its callbacks;
 * only the callback interface is used so far.
 */
public class ProgressRequestBody {

    /** Progress of an upload in percent, its end, and its error or server message. */
    public interface UploadCallbacks {
        void onProgressUpdate(int percentage);

        void onFinish();

        void seterror(String message);

        void onMessage(String message);
    }
}
