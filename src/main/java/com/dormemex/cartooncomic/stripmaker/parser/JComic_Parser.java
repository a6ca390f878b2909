/*
 * Reads a JSON asset shaped as a Frames array, where each frame holds an images array, into a list
 * of lists of SingleTextJsonModel with one inner list per frame. readJsonFile gets the text from
 * loadJSONFromAsset, then copies each image's width, height and textrect as strings. Exceptions
 * during parsing are swallowed, so callers get the frames completed before the failure.
 */
package com.dormemex.cartooncomic.stripmaker.parser;

import android.content.Context;
import android.util.Log;

import com.dormemex.cartooncomic.stripmaker.data.SingleTextJsonModel;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class JComic_Parser {
    private SingleTextJsonModel singledata;
    private Context context;
    private ArrayList<SingleTextJsonModel> frameList;

    public JComic_Parser(Context context) {
        this.context = context;
    }

    /**
     * Example: Frames with two frames holding 3 and 1 images gives an outer list of size 2 with
     * inner sizes 3 and 1.
     */
    public ArrayList<ArrayList<SingleTextJsonModel>> readJsonFile(String assets_path) {
        ArrayList<ArrayList<SingleTextJsonModel>> framesList = new ArrayList<>();
        try {
            JSONObject jobject = new JSONObject(loadJSONFromAsset(assets_path));
            JSONArray m_jArry = jobject.getJSONArray("Frames");
            for (int i = 0; i < m_jArry.length(); i++) {
                // A new inner list for each frame keeps outer entries from sharing one list.
                frameList = new ArrayList<>();
                JSONObject jo_inside = m_jArry.getJSONObject(i);
                // Reads the frame only as text for the log; the same key is read as an object
                // below, so a non-object there throws and ends parsing.
                String formule_value = jo_inside.getString("frame");
                Log.d("Details-->", formule_value);

                Log.d("m_jArry length()", "" + m_jArry.length());

                JSONObject frames = jo_inside.getJSONObject("frame");
                JSONArray imagesArry = frames.getJSONArray("images");
                for (int j = 0; j < imagesArry.length(); j++) {
                    JSONObject imgROBj = imagesArry.getJSONObject(j);
                    JSONObject image = imgROBj.getJSONObject("image");
                    singledata = new SingleTextJsonModel();
                    singledata.setWidth(image.getString("width"));
                    singledata.setHeight(image.getString("height"));
                    singledata.setRect(image.getString("textrect"));
                    frameList.add(singledata);
                }
                framesList.add(frameList);



            }
        } catch (Exception e) {

        }
        return framesList;
    }

    /**
     * Returns the whole asset decoded as UTF-8, or prints the stack trace and returns null when
     * opening or reading fails.
     */
    public String loadJSONFromAsset(String assets_path) {
        String json = null;
        try {
            InputStream is = context.getAssets().open(assets_path);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {

            ex.printStackTrace();
            return null;
        }
        return json;
    }
}
