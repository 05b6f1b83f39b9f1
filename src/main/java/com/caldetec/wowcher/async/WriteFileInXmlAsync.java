/*
 * Serialises an object to JSON with Gson and writes that text, off the main thread, to a named
 * file in the app's Wowcher directory.
 */
package com.caldetec.wowcher.async;

import android.content.Context;
import android.os.AsyncTask;

import com.caldetec.wowcher.util.Utils;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileWriter;

public class WriteFileInXmlAsync extends AsyncTask<Void, Void, Void> {


    private final String respData;
    private String mFileName;
    private Context mContext;

    public WriteFileInXmlAsync(Object respDataObject, String fileName, Context context) {
        // Serialising in the constructor captures the object's state on the calling thread, so
        // later changes to the object don't reach the file.
        String str = new Gson().toJson(respDataObject);
        respData = str;
        mFileName = fileName;
        mContext = context;

    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            File targetLocation = new File(Utils.getWowcherDirectory(mContext));
            // mkdirs returns false without error when the directory already exists.
            targetLocation.mkdirs();

            File targetFile = new File(targetLocation, mFileName);

            // FileWriter without append replaces any existing file of that name.
            FileWriter file = new FileWriter(targetFile.getPath());

            file.write(respData);
            file.flush();
            file.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
