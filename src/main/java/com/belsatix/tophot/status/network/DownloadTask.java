/*
 * Downloads one URL to an .mp4 file in the media directory on a background thread, shows a
 * horizontal progress dialog while it runs, and then reports the outcome to a listener. The
 * constructor prepares the dialog and ensures the directory exists. onPreExecute shows the dialog,
 * doInBackground streams the body and publishes percentages, onProgressUpdate moves the bar, and
 * onPostExecute dismisses the dialog. doInBackground returns null on success and an error text on
 * failure, and onPostExecute turns these into onSuccess or onFailure.
 */
package com.belsatix.tophot.status.network;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.belsatix.tophot.status.util.StoragePaths;
import com.wastatus.share.friend.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadTask extends AsyncTask<String, Integer, String> {

    ProgressDialog progressDialog;
    DownloadListener listener;
    String fileName;

    /**
     * The user cannot cancel the dialog, so it stays up until onPostExecute dismisses it.
     */
    public DownloadTask(Context context, String name, DownloadListener listener) {
        this.listener = listener;
        this.fileName = name;

        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getString(R.string.download_string));
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setMax(100);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        StoragePaths.createDirectory(StoragePaths.mediaDir);

    }

    @Override
    protected String doInBackground(String... sUrl) {
        // An existing file counts as already downloaded: returning null skips the network, and
        // onPostExecute reports success with the same name.
        File target = new File(StoragePaths.mediaDir + fileName + ".mp4");
        if (target.exists()) {
            return null;
        }

        InputStream input = null;
        OutputStream output = null;
        HttpURLConnection connection = null;
        try {
            URL url = new URL(sUrl[0]);
            connection = (HttpURLConnection) url.openConnection();
            connection.connect();

            // expect HTTP 200 OK, so we don't mistakenly save error report
            // instead of the file
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "Server returned HTTP " + connection.getResponseCode()
                        + " " + connection.getResponseMessage();
            }

            // this will be useful to display download percentage
            // might be -1: server did not report the length
            int fileLength = connection.getContentLength();

            // download the file
            input = connection.getInputStream();
            // The file is created only after a 200 response, so an error status never leaves an
            // empty file behind.
            output = new FileOutputStream(target);


            byte data[] = new byte[4096];
            long total = 0;
            int count;
            while ((count = input.read(data)) != -1) {
                // stop if the task was cancelled
                if (isCancelled()) {
                    // On cancellation the partial file is removed and null is returned.
                    input.close();
                    target.delete();
                    return null;
                }
                // The long total is multiplied by 100 before dividing, so the product cannot
                // overflow int. For example, 2048 of 8192 bytes publishes 25, and a reported
                // length of -1 or 0 publishes nothing.
                total += count;

                // publishing the progress....
                if (fileLength > 0) // only if total length is known
                    publishProgress((int) (total * 100 / fileLength));
                output.write(data, 0, count);
            }
        } catch (Exception e) {
            // Any exception, such as a malformed URL or a broken read, deletes the partial file
            // and returns its text, so onPostExecute reports failure.
            target.delete();
            return e.toString();
        } finally {
            try {
                if (output != null)
                    output.close();
                if (input != null)
                    input.close();
            } catch (IOException ignored) {
            }

            if (connection != null)
                connection.disconnect();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        // A non-null result is either an HTTP status message or an exception text.
        if (result != null) {
            listener.onFailure();
        } else {
            listener.onSuccess(fileName);
        }
        progressDialog.dismiss();


    }


    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        progressDialog.setIndeterminate(false);
        progressDialog.setMax(100);
        progressDialog.setProgress(values[0]);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog.show();
    }


    /**
     * The callbacks are invoked from onPostExecute. onSuccess receives the name given to the
     * constructor, without the directory or the extension.
     */
    public interface DownloadListener {

        void onFailure();

        void onSuccess(String fileName);
    }
}
