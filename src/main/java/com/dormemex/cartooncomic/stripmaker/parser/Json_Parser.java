/*
 * Parses a JSON asset of Frames into two results. For each frame, readJsonFile returns a list of
 * image maps with posX, posY, width and height, and stores a map of the frame's width and height
 * in framehwList for getJsonWH. All values are kept as strings. Any exception while parsing ends
 * the loop and returns the frames completed so far. getJsonWH only has data after readJsonFile,
 * because that call creates the list.
 */
package com.dormemex.cartooncomic.stripmaker.parser;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class Json_Parser {
    private Context context;
    HashMap<String, String> m_li ,f_li;
    private ArrayList<HashMap<String, String>> frameList,framehwList;

    public Json_Parser(Context context) {
        this.context = context;
    }

    public ArrayList<ArrayList<HashMap<String, String>>> readJsonFile(String assets_path) {
        ArrayList<ArrayList<HashMap<String, String>>> framesList = new ArrayList<>();
        // Reset on every call, so getJsonWH reflects only the latest file and returns null before
        // the first call.
        framehwList = new ArrayList<>();
        try {
            JSONObject jobject = new JSONObject(loadJSONFromAsset(assets_path));
            JSONArray m_jArry = jobject.getJSONArray("Frames");
            for (int i = 0; i < m_jArry.length(); i++) {
                frameList = new ArrayList<>();
                f_li = new HashMap<String, String>();
                JSONObject jo_inside = m_jArry.getJSONObject(i);
                JSONObject formule_value = jo_inside.getJSONObject("frame");
                // Stored under the short keys fw and fh; the source key is spelled frame_heigth,
                // so a file using another spelling throws here and parsing ends.
                f_li.put("fw",formule_value.getString("frame_width"));
                f_li.put("fh",formule_value.getString("frame_heigth"));
                // The size entry is added before the images are read, so if an image fails to
                // parse, this list holds one more entry than the returned list.
                framehwList.add(f_li);
                JSONArray frames = formule_value.getJSONArray("images");
                for (int j = 0; j < frames.length(); j++) {
                    m_li = new HashMap<String, String>();
                    JSONObject imgROBj = frames.getJSONObject(j);
                    JSONObject image = imgROBj.getJSONObject("image");
                    String posx = image.getString("posX");
                    String posy = image.getString("posY");
                    String wid = image.getString("width");
                    String hei = image.getString("height");
                    m_li.put("posX", posx);
                    m_li.put("posY", posy);
                    m_li.put("width", wid);
                    m_li.put("height", hei);
                    frameList.add(m_li);
                }
                framesList.add(frameList);

            }
        } catch (Exception e) {

        }
        return framesList;
    }

    public ArrayList<HashMap<String, String>> getJsonWH() {
        return framehwList;
    }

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
